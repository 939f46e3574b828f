/*
 * Checks how ShareVideoViewModel turns each share-screen event into one UI effect and one
 * analytics event that reaches the AnalyticsBackend rule's server. setUp wires the view model to
 * trackers over the rule's processor hub. It then sets the view model's public fields (share
 * target, entry point and share mode) and records every uiState value in effects. Each test feeds
 * one event straight into the shareEvents observer and checks the effect at once. It then waits
 * for the matching analytics request with awaitEvent.
 */
package com.velbero.app.feature.videoresult.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import analytics.tracker.AnalyticsBackend;
import app.analytics.AnalyticsEventLogger;
import app.analytics3.ProcessorHub;
import app.domain.CoroutineDispatcherProvider;
import app.menu.RatingPrompt;
import app.properties.ProjectPropertiesSource;
import app.settings.UserPreferences;
import app.settings.VideoEditorPreferences;
import app.share.ShareListener;
import app.storage.EditorEvents;
import app.trace.StackTraceFilter;
import app.videoresult.flow.ShareActionsBinder;
import app.videoresult.flow.ShareUiEffect;
import client.AnalyticsClient;
import share.analytics.ShareAnalyticsTracker;
import stubserver.LocalServer;
import th.FlagHolder;
import th.TimelineEditor;

/**
 * The share screen's buttons as its view model handles them: a share option opens its target
 * and is reported, back leaves the screen, "create new" closes the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoViewModelTest {
    @Rule
    public final AnalyticsBackend backend = new AnalyticsBackend();
    private ShareVideoViewModel viewModel;
    private final List<ShareUiEffect> effects = new ArrayList<>();

    @Before
    public void setUp() {
        SharedPreferences prefs = AnalyticsBackend.preferences();
        VideoEditorPreferences editorPreferences = new VideoEditorPreferences(prefs);
        ProcessorHub hub = backend.hub();
        viewModel = new ShareVideoViewModel(
                new RatingPrompt(editorPreferences, new UserPreferences(prefs)),
                new ShareAnalyticsTracker(hub),
                new AnalyticsEventLogger(hub),
                new AnalyticsClient(hub),
                new StackTraceFilter(),
                editorPreferences,
                new ProjectPropertiesSource(),
                new CoroutineDispatcherProvider());
        // 12_000_000L is what yields the "duration_s":"12" that the MORE test asserts.
        viewModel.shareTarget = new TimelineEditor("/sdcard/clip.mp4", 12_000_000L);
        viewModel.projectSource = EditorEvents.EntryPoint.FEED;
        viewModel.shareMode = new FlagHolder();
        // observeForever needs no lifecycle owner. The tests check effects right after onChanged
        // returns, so the effect has to be delivered by then.
        viewModel.uiState.observeForever(effects::add);
    }

    private String awaitEvent(String eventType) throws Exception {
        // Runs up to 50 rounds, 100 ms apart (about 5 s), before failing. Each round runs the main
        // looper's pending tasks, then scans every analytics request body recorded so far.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            for (LocalServer.Request request : backend.requests("/api/v1/analytics")) {
                String body = AnalyticsBackend.body(request);
                // A plain substring match on the JSON body, so the key has to appear exactly as
                // "event_type":"<type>", with no spaces.
                if (body.contains("\"event_type\":\"" + eventType + "\"")) {
                    return body;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + eventType + " event");
    }

    @Test
    public void moreOpensTheShareSheetAndIsReported() throws Exception {
        // Calling onChanged directly delivers the click as the observer of shareEvents would
        // receive it.
        viewModel.shareEvents.onChanged(new ShareActionsBinder.ShareEvent.ShareItemClicked(ShareListener.ShareTarget.MORE));

        assertEquals(1, effects.size());
        assertTrue(effects.get(0) instanceof ShareUiEffect.Done);
        String body = awaitEvent("click_share_option");
        assertTrue(body, body.contains("\"share_option\":\"more\""));
        // 12 s of project, from the editor's timeline.
        assertTrue(body, body.contains("\"duration_s\":\"12\""));
    }

    @Test
    public void pinterestGetsItsOwnEffect() throws Exception {
        viewModel.shareEvents.onChanged(new ShareActionsBinder.ShareEvent.ShareItemClicked(ShareListener.ShareTarget.PINTEREST));

        // PINTEREST yields Idle rather than the Done that MORE yields, but it is still reported as
        // click_share_option.
        assertTrue(effects.get(0) instanceof ShareUiEffect.Idle);
        assertTrue(awaitEvent("click_share_option").contains("\"share_option\":\"pinterest\""));
    }

    @Test
    public void backLeavesTheScreenAndIsReported() throws Exception {
        viewModel.shareEvents.onChanged(ShareActionsBinder.ShareEvent.ShareSheetDismissed.INSTANCE);

        assertTrue(effects.get(0) instanceof ShareUiEffect.Cancelled);
        assertTrue(awaitEvent("click_back_button").contains("\"action_screen\":\"ShareScreen\""));
    }

    /** Back pops the share screen, which clears its view model at once: the back press is still reported. */
    @Test
    public void backIsReportedThoughLeavingClearsTheViewModel() throws Exception {
        // Putting the view model in a store lets clear() call its onCleared right after the back
        // event. The back-button event must still arrive at the backend afterwards.
        ViewModelStore store = new ViewModelStore();
        store.put("share", viewModel);
        viewModel.shareEvents.onChanged(ShareActionsBinder.ShareEvent.ShareSheetDismissed.INSTANCE);
        store.clear();

        assertTrue(awaitEvent("click_back_button").contains("\"action_screen\":\"ShareScreen\""));
    }

    @Test
    public void createNewClosesTheEditor() throws Exception {
        viewModel.shareEvents.onChanged(ShareActionsBinder.ShareEvent.ShareCancelled.INSTANCE);

        // ShareCancelled yields the Failed effect, and the analytics body only has to mention
        // ShareScreen somewhere.
        assertTrue(effects.get(0) instanceof ShareUiEffect.Failed);
        String body = awaitEvent("click_create_project");
        assertTrue(body, body.contains("ShareScreen"));
    }
}
