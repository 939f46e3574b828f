package com.velbero.app.main.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.velbero.app.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test step: the launcher's intro animation, parsed on a background thread, played to its end. */
public final class Intro {
    private Intro() {
    }

    /** An onboarded, age-checked user launches the app with the launcher intent; the intro plays to its end. */
    public static MainActivity launchVerified() {
        return startVerified().get();
    }

    /** The same launch, handing back the activity's controller (a rotation re-creates through it). */
    public static ActivityController<MainActivity> startVerified() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean("com.velbero.app.appSettings.OnboardingFlow", true)
                .putBoolean("com.velbero.app.user.AgeCollected", true)
                .commit();
        // The animation library keeps loaded animations across tests in static caches.
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        playToEnd(controller.get());
        return controller;
    }

    public static void playToEnd(Activity activity) {
        LottieAnimationView intro = activity.findViewById(R.id.introView);
        if (intro == null) {
            // Under native graphics the animation plays its frames by itself: it has already ended
            // (its end removed the banner).
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return;
        }
        long deadline = System.currentTimeMillis() + 10_000L;
        while (intro.getComposition() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Robolectric draws no frames for it: its frames are set in the order a device shows them.
        // The first frame publishes the age-check state, a frame past 85% resumes the screens, and
        // the end hides the banner and lets later screens resume.
        intro.setProgress(0.01f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        intro.setProgress(1f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((LottieDrawable) intro.getDrawable()).endAnimation();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
