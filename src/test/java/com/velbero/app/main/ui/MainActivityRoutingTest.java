package com.velbero.app.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A3: the launcher plays its intro, then routes by the age-check state.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRoutingTest {
    private MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The animation library keeps loaded animations across tests in static caches.
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The intro animation is parsed on a background thread; once it is set, it runs on the
        // main looper's clock.
        LottieAnimationView intro = controller.get().findViewById(R.id.introView);
        long deadline = System.currentTimeMillis() + 10_000L;
        while (intro.getComposition() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        // The intro plays on to its end.
        intro.setProgress(1f);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return controller.get();
    }

    private static String shown(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        return fragment == null ? "nothing" : fragment.getClass().getName();
    }

    private static void store(boolean onboardingDone, boolean ageCollected) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean("com.velbero.app.appSettings.OnboardingFlow", onboardingDone)
                .putBoolean("com.velbero.app.user.AgeCollected", ageCollected)
                .commit();
    }

    private static boolean holds(MainActivity activity, String className) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void onboardedUserWithoutAgeGetsTheAgePrompt() {
        store(true, false);
        assertEquals("app.observers.IxreRelFragment", shown(launch()));
    }

    @Test
    public void verifiedUserGetsTheMainScreen() {
        store(true, true);
        assertTrue(holds(launch(), "app.feed.main.MainFragment"));
    }

    @Test
    public void firstRunShowsTheConsentScreenAfterTheIntro() {
        MainActivity activity = launch();
        assertEquals("app.gdpr.GdprFragment", shown(activity));
    }
}
