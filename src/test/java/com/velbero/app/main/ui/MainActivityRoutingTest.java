/*
 * Checks which screen the main activity shows once its intro animation has ended, for each
 * combination of the onboarding and age-collected flags in the default preferences, and what a
 * re-creation keeps. Each test seeds preferences with store(), starts the activity with launch(),
 * startVerified or a hand-built controller, and plays the intro through Intro.playToEnd. It then
 * inspects the fragments by class name or by tag. A launch intent carrying an open_url extra and a
 * pending privacy-policy update are checked the same way.
 */
package com.velbero.app.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The launcher plays its intro, then routes by the age-check state.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRoutingTest {
    /**
     * Returns only after Intro.playToEnd, because the screen under test is chosen once the intro
     * has finished.
     */
    private MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The animation library keeps loaded animations across tests in static caches.
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Intro.playToEnd(controller.get());
        return controller.get();
    }

    /**
     * Gives the class name of the fragment now in the main container, or "nothing" when it is
     * empty, so a failed assertEquals prints what was actually shown.
     */
    private static String shown(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        return fragment == null ? "nothing" : fragment.getClass().getName();
    }

    /**
     * commit() writes synchronously, so both flags are stored before the activity is built and
     * reads them.
     */
    private static void store(boolean onboardingDone, boolean ageCollected) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean("com.velbero.app.appSettings.OnboardingFlow", onboardingDone)
                .putBoolean("com.velbero.app.user.AgeCollected", ageCollected)
                .commit();
    }

    /**
     * Looks through every fragment the activity's manager holds, not only the container's current
     * one. Returns true on the first class-name match and false when none matches or the list is
     * empty.
     */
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
        // Onboarding done but no age stored: the test expects this fragment in the container.
        assertEquals("app.observers.IxreRelFragment", shown(launch()));
    }

    @Test
    public void verifiedUserGetsTheMainScreen() {
        store(true, true);
        assertTrue(holds(launch(), "app.feed.main.MainFragment"));
    }

    @Test
    public void firstRunShowsTheConsentScreenAfterTheIntro() {
        // No flags are seeded here, so both read as unset.
        MainActivity activity = launch();
        assertEquals("app.gdpr.GdprFragment", shown(activity));
    }

    /** A rotation re-creates the activity: the intro is over, so it does not cover the main screen again. */
    @Test
    public void aRotationAfterTheIntroShowsTheMainScreenWithoutTheIntro() {
        // startVerified stores both flags as true and plays the intro. recreate() then replaces
        // the instance, the way a rotation does.
        ActivityController<MainActivity> controller = Intro.startVerified();
        controller.recreate();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After re-creation the intro view is absent from the layout altogether, not merely
        // hidden.
        assertNull(controller.get().findViewById(R.id.introView));
        assertTrue(holds(controller.get(), "app.feed.main.MainFragment"));
    }

    /** A link handed in with the launch intent (a push's open_url) opens once; a rotation does not open it again. */
    @Test
    public void aLaunchLinkOpensOnceAndNotAgainAfterARotation() {
        store(true, true);
        Application app = RuntimeEnvironment.getApplication();
        LottieCompositionFactory.clearCache(app);
        // The extra rides on the launcher intent, so the activity has it from creation.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("open_url", "https://example.com/offer");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Intro.playToEnd(controller.get());
        // The re-created instance is given the same intent, so if the link were opened again a
        // second ACTION_VIEW would show up in the started list.
        controller.recreate();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int opened = 0;
        // Drains every activity the app has started, counting only ACTION_VIEW intents and
        // checking that each carries the extra's link.
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                assertEquals("https://example.com/offer", started.getDataString());
                opened++;
            }
        }
        // Exactly one: zero would mean the link never opened, and two that the rotation opened it
        // again.
        assertEquals(1, opened);
    }

    /**
     * A user who accepted the terms before the privacy policy changed (the flag the preference
     * migrations and the debug reset clear) gets the privacy-update dialog over the main screen;
     * its OK accepts the update.
     */
    @Test
    public void aPendingPrivacyUpdateIsOfferedOverTheMainScreenAndOkAcceptsIt() {
        store(true, true);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        // Terms accepted with the privacy-update flag false is the state this test expects to
        // raise the dialog.
        prefs.edit().putBoolean("com.velbero.app.appSettings.TermsAndConditionsAccepted", true)
                .putBoolean("com.velbero.app.user.acceptedPrivacyPolicyUpdate", false).commit();
        MainActivity activity = launch();

        assertTrue(holds(activity, "app.feed.main.MainFragment"));
        // The dialog is found by its tag. The casts require a DialogFragment whose dialog is an
        // AppCompat AlertDialog.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DLG_PRIVACY_UPDATE");
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's handling may be posted, so the looper is drained before the stored flag is
        // read.
        ShadowLooper.idleMainLooper();
        // Read with a default of false, so true proves OK wrote the acceptance.
        assertTrue(prefs.getBoolean("com.velbero.app.user.acceptedPrivacyPolicyUpdate", false));
    }
}
