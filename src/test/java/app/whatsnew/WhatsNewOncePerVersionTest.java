package app.whatsnew;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieCompositionFactory;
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
 * B5 rule: what's new is for users who update. On the first launch after install the current
 * version counts as seen, so what's new does not open and the onboarding follows instead.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewOncePerVersionTest {
    private static boolean holds(FragmentManager manager, String type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass().getName().equals(type) || (fragment.isAdded() && holds(fragment.getChildFragmentManager(), type))) return true;
        }
        return false;
    }

    @Test
    public void theFirstLaunchCountsThisVersionAsSeen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        // Age checked and survey answered on this first launch; onboarding still ahead.
        prefs.edit().putBoolean("com.velbero.app.appSettings.TermsAndConditionsAccepted", true)
                .putBoolean("com.velbero.app.user.AgeCollected", true)
                .putStringSet("com.velbero.app.appSettings.SurveySelectedCategories", Collections.singleton("Beauty"))
                .commit();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        // Onboarding not finished: the consent screen comes first; the terms are already accepted.
        activity.findViewById(com.velbero.app.R.id.startButton).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!holds(manager, "app.onboarding2.OnboardingFragment") && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }

        assertTrue(String.valueOf(manager.getFragments()), holds(manager, "app.onboarding2.OnboardingFragment"));
        assertTrue(!holds(manager, WhatsNewFragment.class.getName()));
        assertTrue(prefs.getBoolean("com.velbero.app.whatsNewSettings." + version, false));
    }
}
