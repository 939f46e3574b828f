/*
 * A Robolectric shadow of ConnectivityManager reports no active network until a test sets its
 * static flag, so the app starts offline. Each test launches to the consent screen, may bring the
 * network back, presses start, and then advances main-looper time to see which fragment fills the
 * main container. The flag is static and shared by every test in the class, so the After method
 * resets it.
 */
package app.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.R;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.observers.IxreRelFragment;

/**
 * Rule: the app starts offline, so Remote Config is not in when the terms are accepted. The
 * consent screen then shows its loading button and fetches again: with the network back the fetch
 * ends the wait at once; still offline, it goes on after five seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GdprRemoteConfigWaitTest.OfflineAtStart.class)
public class GdprRemoteConfigWaitTest {
    /** The device's network: none when the app starts, back once a test says so. */
    @Implements(ConnectivityManager.class)
    public static class OfflineAtStart extends ShadowConnectivityManager {
        /**
         * volatile, so a read on any thread sees the latest value the test wrote.
         */
        static volatile boolean online;

        @Implementation
        @Override
        protected Network getActiveNetwork() {
            // A null active network is how ConnectivityManager reports that no network is active;
            // when online, the stock shadow's network is returned.
            return online ? super.getActiveNetwork() : null;
        }
    }

    @After
    public void offlineAgain() {
        OfflineAtStart.online = false;
    }

    /**
     * Each call starts from the launch intent and fails at once if the intro does not lead to the
     * consent screen.
     */
    private static MainActivity launchToConsent() {
        Application app = RuntimeEnvironment.getApplication();
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        assertTrue(shown(activity) instanceof GdprFragment);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
    }

    @Test
    public void stillOfflineTheConsentWaitsFiveSecondsThenGoesOn() {
        MainActivity activity = launchToConsent();
        activity.findViewById(R.id.startButton).performClick();
        // One second is enough for the press to store the flag and swap the buttons, but it is
        // well short of the five-second wait.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
                .getBoolean("com.velbero.app.appSettings.TermsAndConditionsAccepted", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingButton).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.startButton).getVisibility());
        // Four seconds have passed in all, and the consent screen still shows.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof GdprFragment);

        // At five seconds the wait runs out and the age gate replaces the consent screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof IxreRelFragment);
    }

    @Test
    public void backOnlineTheNewFetchEndsTheWaitAtOnce() {
        MainActivity activity = launchToConsent();
        // The network is back before the press, so the new fetch can answer, and one second is
        // enough, well before the five-second limit.
        OfflineAtStart.online = true;
        activity.findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof IxreRelFragment);
    }
}
