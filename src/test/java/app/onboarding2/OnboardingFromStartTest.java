package app.onboarding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.main.MainFragment;

import com.airbnb.lottie.LottieCompositionFactory;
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
 * A user who accepted the terms, is of age and answered the survey but has not finished
 * onboarding gets the onboarding pages over the main screen; the button pages through them and
 * on the last page stores the done flag, closes onboarding and leaves the main screen. What's new
 * is for updates: on this first launch it counts as seen and does not open before onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFromStartTest {
    private static OnboardingFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof OnboardingFragment) return (OnboardingFragment) fragment;
        }
        return null;
    }

    @Test
    public void pagingToTheEndStoresTheFlagAndLeadsToTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        prefs.edit().putBoolean("com.velbero.app.appSettings.TermsAndConditionsAccepted", true)
                .putBoolean("com.velbero.app.user.AgeCollected", true)
                .putStringSet("com.velbero.app.appSettings.SurveySelectedCategories", Collections.singleton("Beauty"))
                .commit();
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        // Onboarding not finished: the consent screen comes first; the terms are already accepted.
        activity.findViewById(R.id.startButton).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        long deadline = System.currentTimeMillis() + 10_000L;
        while (find(manager) == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
        OnboardingFragment onboarding = find(manager);
        assertTrue(String.valueOf(manager.getFragments()), onboarding != null);
        // The first launch counts this version's what's new as seen: it does not open, now or later.
        assertTrue(prefs.getBoolean("com.velbero.app.whatsNewSettings." + version, false));

        ViewPager2 pager = onboarding.requireView().findViewById(R.id.startFragmentVideoViewpager);
        for (int page = 0; page < 2; page++) {
            onboarding.requireView().findViewById(R.id.nextButton).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(page + 1, pager.getCurrentItem());
            assertFalse(prefs.getBoolean("com.velbero.app.appSettings.OnboardingFlow", false));
        }
        onboarding.requireView().findViewById(R.id.nextButton).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(prefs.getBoolean("com.velbero.app.appSettings.OnboardingFlow", false));
        assertTrue(String.valueOf(manager.getFragments()), find(manager) == null);
        assertTrue(manager.findFragmentById(R.id.mainFragmentContainer) instanceof MainFragment);
    }
}
