/*
 * Builds the feedback view model on a real feedback sender and Retrofit message API, with requests
 * counted by the server from LocalServerSetup. Analytics land in the sent list through a recording
 * hub. Every mode the model passes through is appended to the modes list, so each send is checked
 * as a whole sequence of modes. runSend feeds the send event and then keeps running the main
 * looper until the model is back at Idle.
 */
package com.velbero.app.feature.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Retrofit;

import analytics4.Event;
import app.analytics3.RecordingTracker;
import app.api.FeedbackInteractorImpl;
import app.api.MessageApi;
import app.domain.CoroutineDispatcherProvider;
import app.download.event.ResourceHolder;
import app.feed.download.LocalServerSetup;
import app.settings.AppSettings;
import app.settings.UserPreferences;
import app.settings2.SettingsScreenProvider;
import app.startup.AppEnvironment;
import app.startup.UserIdProviderImpl;
import feedback.FeedbackController;
import feedback.FeedbackEffect;
import feedback.FeedbackModel;

/**
 * Rules: pressing feedback logs feedback_pressed and opens the dialog with the unsent text;
 * sending shows Loading, then Done (text cleared, feedback_sent logged) or Canceled (text kept for
 * the next try), and goes back to Idle.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackViewModelTest extends LocalServerSetup {
    /**
     * Synchronized so that event additions and the locked iteration in sentNames never interleave.
     */
    private final List<Event> sent = Collections.synchronizedList(new ArrayList<>());
    private AppSettings appSettings;
    private FeedbackViewModel viewModel;
    /**
     * The first entry is the model's mode at the moment the observer is added.
     */
    private final List<FeedbackWidget.Mode> modes = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The package name plus "_preferences", opened in private mode, is the file name of the
        // default shared preferences; AppSettings and UserPreferences both read it.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        appSettings = new AppSettings(prefs);
        UserPreferences userPreferences = new UserPreferences(prefs);
        // A stored user id for the UserIdProviderImpl built below.
        userPreferences.setFirebaseUserId("user-7");
        MessageApi api = new Retrofit.Builder().baseUrl("https://api.app.example/api/v1/").build().create(MessageApi.class);
        FeedbackInteractorImpl sender = new FeedbackInteractorImpl(api, new UserIdProviderImpl(
                new AppEnvironment(context, appSettings), userPreferences, new CoroutineDispatcherProvider()));
        viewModel = new FeedbackViewModel(sender, appSettings, new ResourceHolder(RecordingTracker.hub(sent), 2));
        // The settings screen names itself as the feedback source.
        viewModel.actions = SettingsScreenProvider.INSTANCE;
        // LiveData hands a new observer its current value at once, which is why the mode list
        // starts with one entry.
        viewModel.model.observeForever(model -> modes.add(model.mode));
    }

    private List<String> sentNames() {
        List<String> names = new ArrayList<>();
        // Iterating a synchronized list must hold its lock by hand; only its single calls are
        // locked for you.
        synchronized (sent) {
            for (Event event : sent) {
                names.add(event.name);
            }
        }
        return names;
    }

    /** Runs the main looper until the model is back at Idle after a send. */
    private void runSend(String text) throws InterruptedException {
        // Stops after 200 rounds, or once at least two modes are recorded and the last one is
        // Idle. Requiring more than one entry keeps the starting mode from ending the loop before
        // the send has begun.
        viewModel.eventObserver.onChanged(new FeedbackController.FeedbackEvent.SendFeedbackContent(text));
        for (int i = 0; i < 200 && !(modes.size() > 1 && modes.get(modes.size() - 1) instanceof FeedbackWidget.Mode.Idle); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    @Test
    public void feedbackPressedOpensTheDialogWithTheUnsentText() {
        // Unsent text stored from an earlier open of the dialog.
        appSettings.setFeedbackText("half written");

        // The empty event is the feedback button press.
        viewModel.eventObserver.onChanged(FeedbackController.FeedbackEvent.FeedbackEventEmpty.INSTANCE);

        FeedbackEffect effect = viewModel.effect.getValue();
        assertTrue(String.valueOf(effect), effect instanceof FeedbackEffect.ShowFeedbackDialog);
        assertEquals("half written", ((FeedbackEffect.ShowFeedbackDialog) effect).storedFeedback);
        assertEquals(List.of("feedback_pressed"), sentNames());
        // "SettingsScreen" comes from the actions source set in setUp.
        assertEquals("SettingsScreen", String.valueOf(sent.get(0).properties.get("appearance")));
    }

    @Test
    public void aSentTextIsClearedAndLogged() throws Exception {
        appSettings.setFeedbackText("Love the filters");

        runSend("Love the filters");

        // The mode list is the failure message, so a wrong count shows how far the send got.
        assertEquals(String.valueOf(modes), 1, server.getRequests().size());
        assertTrue(server.getRequests().get(0).bodyText().contains("Love the filters"));
        // A successful send empties the stored text.
        assertEquals("", storedText());
        assertEquals(List.of("feedback_sent"), sentNames());
        assertModes(FeedbackWidget.Mode.Done.class);
    }

    @Test
    public void aFailedSendKeepsTheTextForTheNextTry() throws Exception {
        // With the server closed the request fails, so the send must end as Canceled.
        server.close();

        runSend("Please add music");

        // The text typed in the dialog is stored for the next try, and nothing is logged.
        assertEquals("Please add music", storedText());
        assertTrue(sentNames().isEmpty());
        assertModes(FeedbackWidget.Mode.Canceled.class);
    }

    private String storedText() {
        // Reads feedbackText through its Kotlin delegate and property metadata entry, the same way
        // the generated getter does.
        return (String) appSettings.feedbackText$delegate.getValue(appSettings, AppSettings.$$delegatedProperties[12]);
    }

    private void assertModes(Class<?> outcome) {
        // First the initial model, then Loading, the outcome, and Idle again.
        assertEquals(String.valueOf(modes), 4, modes.size());
        assertTrue(modes.get(1) instanceof FeedbackWidget.Mode.Loading);
        assertTrue(String.valueOf(modes), outcome.isInstance(modes.get(2)));
        assertTrue(modes.get(3) instanceof FeedbackWidget.Mode.Idle);
    }
}
