/*
 * Drives RateUsDialogViewModel by launching RatingChangedCoroutine in its viewModelScope, the way
 * a rating listener does. Each test then advances the main looper's clock so the coroutine's wait
 * can end. Afterwards it reads the redirect target from actions, the stored lastIndex and the
 * events LikeUsTracker sent.
 */
package rateus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import analytics4.Event;
import app.analytics3.RecordingTracker;
import app.analytics.likeus.LikeUsTracker;
import app.menu.MenuCallback;
import app.settings.UserPreferences;
import app.trace.StackTraceFilter;
import com.velbero.app.feature.rateus.ui.RateUsDialogViewModel;

/**
 * Rules: four or five stars lead to the store, fewer to the feedback mail; the rating is kept
 * and reported with its source; a change while the previous one is still settling replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingChangedCoroutineTest {
    /**
     * Collects every event the tracker sends; it is synchronized so events added on another thread
     * are read consistently by the assertions.
     */
    private final List<Event> sent = Collections.synchronizedList(new ArrayList<>());
    private RateUsDialogViewModel viewModel;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The view model gets its own preference file and a tracker hub that records into sent.
        viewModel = new RateUsDialogViewModel(new UserPreferences(context.getSharedPreferences("rate", 0)),
                new LikeUsTracker(RecordingTracker.hub(sent)), new StackTraceFilter());
        // SETTINGS is the entry the dialog was opened from, which the event reports as source
        // "Settings".
        viewModel.redirectAction = MenuCallback.Destination.SETTINGS;
    }

    /** What RatingChangeListener does for a rating the user picked. */
    private void rate(float stars) {
        // Cancelling the previous job before launching the next lets a quick second rating replace
        // the first; without it, the first rating could still finish and send its own event.
        Job previous = viewModel.pendingListener;
        if (previous != null) {
            previous.cancel(null);
        }
        // The job is stored on the view model so the next rating can find and cancel it.
        viewModel.pendingListener = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new RatingChangedCoroutine(viewModel, stars, null));
    }

    @Test
    public void fiveStarsGoToTheStore() {
        rate(5f);
        // Advances the paused main looper by one second, enough for the coroutine's wait to pass
        // and its result to be posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(RateUsDialogViewModel.RedirectTarget.REDIRECT_PLAYSTORE, viewModel.actions.getValue());
        assertEquals(5, viewModel.lastIndex);
        assertEquals(1, sent.size());
        assertEquals("like_us_app_rated", sent.get(0).name);
        // The rating goes into the event as "5", with type "Play Market" for the store redirect.
        assertEquals("5", String.valueOf(sent.get(0).properties.get("ratings")));
        assertEquals("Play Market", String.valueOf(sent.get(0).properties.get("type")));
        assertEquals("Settings", String.valueOf(sent.get(0).properties.get("source")));
    }

    @Test
    public void threeStarsGoToTheFeedbackMail() {
        rate(3f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(RateUsDialogViewModel.RedirectTarget.REDIRECT_EMAIL, viewModel.actions.getValue());
        assertEquals("email", String.valueOf(sent.get(0).properties.get("type")));
    }

    @Test
    public void aQuickChangeKeepsOnlyTheLastRating() {
        rate(2f);
        // After 100 ms the first rating has not settled, so no action has been posted yet.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNull(viewModel.actions.getValue());
        rate(4f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(RateUsDialogViewModel.RedirectTarget.REDIRECT_PLAYSTORE, viewModel.actions.getValue());
        assertEquals(4, viewModel.lastIndex);
        // Only the 4-star rating was reported; the 2-star one was cancelled before it sent
        // anything.
        assertEquals(1, sent.size());
    }
}
