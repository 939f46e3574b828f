package com.velbero.app.main.ui;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;
import com.velbero.app.R;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test step: the launcher's intro animation, parsed on a background thread, played to its end. */
public final class Intro {
    private Intro() {
    }

    public static void playToEnd(Activity activity) {
        LottieAnimationView intro = activity.findViewById(R.id.introView);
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
        intro.setProgress(1f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
