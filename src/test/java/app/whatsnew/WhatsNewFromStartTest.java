/*
 * Starts MainActivity from the launch intent with a returning user's preferences and plays the
 * intro to its end. It then polls for up to 10 s until a WhatsNewFragment appears anywhere in the
 * fragment tree. Next it checks the action button's contrast and clicks it. Finally it expects a
 * seen flag keyed by the app's versionName and the fragment gone.
 */
package app.whatsnew;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.color.MaterialColors;
import com.velbero.app.R;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * A verified user who answered the survey and updated the app gets what's new over the main
 * screen once for this version; finishing it stores the version as seen and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewFromStartTest {
    /**
     * Depth-first search through each manager's fragments and the child managers of added
     * fragments. It returns the first WhatsNewFragment found, or null.
     */
    private static WhatsNewFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof WhatsNewFragment) return (WhatsNewFragment) fragment;
            WhatsNewFragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static boolean holds(FragmentManager manager) {
        return find(manager) != null;
    }

    @Test
    public void finishingStoresTheSeenVersionAndClosesWhatsNew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package name plus "_preferences" in private mode (0) is the file that default shared
        // preferences use, so the app reads these values at start.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        // A returning user who updated: not the first launch.
        prefs.edit().putBoolean("com.velbero.app.appSettings.FirstLaunch", false)
                .putBoolean("com.velbero.app.appSettings.OnboardingFlow", true)
                .putBoolean("com.velbero.app.user.AgeCollected", true)
                .putStringSet("com.velbero.app.appSettings.SurveySelectedCategories", Collections.singleton("Beauty"))
                .commit();
        // This versionName is the suffix of the seen key checked at the end.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // Clears Lottie's composition cache so this activity loads its animations afresh within
        // the shared test JVM.
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        // Each round advances the main looper by 100 ms and sleeps 10 ms so work on other threads
        // can progress. It stops once the fragment is present or 10 s of wall time have passed,
        // and the assertion that follows reports a timeout.
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!holds(activity.getSupportFragmentManager()) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
        assertTrue(holds(activity.getSupportFragmentManager()));

        Button action = find(activity.getSupportFragmentManager()).requireView().findViewById(R.id.actionButton);
        // The last page's button is highlighted: white words on the theme's colorSecondary, readable.
        assertTrue(ColorUtils.calculateContrast(action.getCurrentTextColor(), MaterialColors.getColor(action, R.attr.colorSecondary)) >= 4.5);
        action.performClick();
        // Gives the click's posted work and the fragment removal 2 s of looper time to finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // On failure the message lists every stored preference.
        assertTrue(prefs.getAll().toString(), prefs.getBoolean("com.velbero.app.whatsNewSettings." + version, false));
        assertFalse(holds(activity.getSupportFragmentManager()));
    }
}
