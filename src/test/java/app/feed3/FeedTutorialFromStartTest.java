/*
 * Launches a verified user to the feed with the survey and what's-new flags already stored, so the
 * main screen comes up directly. It then looks for the tutorial dialog by walking the activity's
 * fragment managers recursively. One test expects the dialog to appear and then close on the first
 * swipe, leaving the presented flag set. The other stores the flag before launch and expects no
 * dialog.
 */
package app.feed3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feed.tutorial.FeedTutorialDialogFragment;

/**
 * The feed tutorial is shown over the main screen once the feed has posts; the first swipe to a
 * later post closes it and stores that it was presented, so it is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTutorialFromStartTest extends FeedScreenSetup {
    /**
     * This is the preference flag the first test expects after the swipe; the second test writes
     * it before launch.
     */
    private static final String PRESENTED = "com.velbero.app.feed.TutorialCompleted";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The user answered the start survey and saw what's new, so the main screen is presented. */
    static void surveyAndWhatsNewDone() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // commit() writes the values synchronously, so they are stored before the launch reads
        // them. The what's-new key ends with the installed versionName, which marks that version's
        // screen as seen.
        prefs().edit()
                .putStringSet("com.velbero.app.appSettings.SurveySelectedCategories", Collections.singleton("Beauty"))
                .putBoolean("com.velbero.app.whatsNewSettings." + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, true)
                .commit();
    }

    private static FeedTutorialDialogFragment tutorial(FragmentManager manager) {
        // Requiring isAdded means a dialog that has been removed but is still listed counts as
        // absent; the search also descends into each added fragment's child manager.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FeedTutorialDialogFragment && fragment.isAdded()) return (FeedTutorialDialogFragment) fragment;
            FeedTutorialDialogFragment child = fragment.isAdded() ? tutorial(fragment.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void theTutorialShowsOverTheFeedUntilTheFirstSwipe() throws Exception {
        surveyAndWhatsNewDone();
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts-two.json"));
        FeedFragment feed = launchToFeed();
        FragmentManager screens = feed.requireActivity().getSupportFragmentManager();
        // waitFor gives up after 20 s without failing, so the assertNotNull below is the real
        // check.
        waitFor(() -> tutorial(screens) != null);
        assertNotNull(tutorial(screens));

        // Index 1 is the second of the two posts, which is the first swipe to a later post.
        feed.feedView.binding.pager.setCurrentItem(1, false);
        waitFor(() -> tutorial(screens) == null);

        assertNull(tutorial(screens));
        assertTrue(prefs().getBoolean(PRESENTED, false));
    }

    @Test
    public void aPresentedTutorialIsNotShownAgain() throws Exception {
        surveyAndWhatsNewDone();
        prefs().edit().putBoolean(PRESENTED, true).commit();
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts-two.json"));
        FeedFragment feed = launchToFeed();
        // Waiting for both posts makes sure the feed has loaded, the point at which the first test
        // sees the tutorial appear.
        waitFor(() -> shownPosts(feed) == 2);

        assertNull(tutorial(feed.requireActivity().getSupportFragmentManager()));
    }
}
