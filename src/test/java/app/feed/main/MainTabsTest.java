/*
 * Launches MainActivity as a verified user, waits up to ten seconds for the bottom bar, and lists
 * every fragment in the tree before any tab is tapped, after tab 1 is selected and after tab 0 is
 * selected. all walks depth-first into each child fragment manager, so the feed or settings
 * fragment is found at any depth of nesting.
 */
package app.feed.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * On the main screen the bottom bar's settings tab swaps the feed for the settings screen, and
 * the home tab brings the feed back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private static void all(FragmentManager manager, List<String> out) {
        for (Fragment fragment : manager.getFragments()) {
            // Hidden fragments get "(hidden)" appended, so contains on a bare class name matches
            // only a visible fragment.
            out.add(fragment.getClass().getName() + (fragment.isVisible() ? "" : "(hidden)"));
            // A child manager is read only for fragments that are added.
            if (fragment.isAdded()) all(fragment.getChildFragmentManager(), out);
        }
    }

    @Test
    public void theSettingsTabShowsSettingsAndHomeBringsTheFeedBack() throws Exception {
        MainActivity activity = Intro.launchVerified();
        long deadline = System.currentTimeMillis() + 10_000L;
        // Each pass runs the main looper for 100 ms and then sleeps 10 ms, until the bar exists or
        // the deadline passes.
        while (activity.findViewById(R.id.bottomBar) == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
        List<String> before = new ArrayList<>();
        all(activity.getSupportFragmentManager(), before);
        assertTrue(before.toString(), before.contains("app.feed3.FeedFragment"));
        assertFalse(before.toString(), before.toString().contains("SettingsFragment"));
        TabLayout tabs = activity.findViewById(R.id.bottomBar);
        tabs.getTabAt(1).select();
        // Running the looper for two seconds lets the tab change finish before the fragments are
        // listed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> after = new ArrayList<>();
        all(activity.getSupportFragmentManager(), after);
        assertTrue(after.toString(), after.contains("app.settings2.SettingsFragment"));
        tabs.getTabAt(0).select();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> back = new ArrayList<>();
        all(activity.getSupportFragmentManager(), back);
        // Searching the joined string also catches a hidden SettingsFragment, so settings must be
        // removed, not merely hidden.
        assertFalse(back.toString(), back.toString().contains("SettingsFragment"));
        assertTrue(back.toString(), back.contains("app.feed3.FeedFragment"));
    }
}
