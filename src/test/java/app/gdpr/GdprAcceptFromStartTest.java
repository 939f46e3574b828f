/*
 * Both tests launch the main activity from the package's launch intent, play the intro to its end
 * and then act on the consent screen in the main fragment container. The first test taps a
 * subtitle link, then presses start on the fully started activity and checks the stored preference
 * and the fragment tree. The second saves the activity state and rebuilds the activity from it
 * with a fresh controller before pressing start. Lottie's cache is cleared in each test so
 * animations load anew.
 */
package app.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.R;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * On first run the consent screen follows the intro; its links open their documents; its
 * start button stores the accepted flag and, once Remote Config answers or its wait runs out,
 * the age gate follows.
 */
@RunWith(RobolectricTestRunner.class)
public class GdprAcceptFromStartTest {
    /**
     * Collects fragment class names depth first, descending only into fragments that are added, so
     * a fragment nested inside another one is found as well.
     */
    private static void all(FragmentManager manager, List<String> out) {
        for (Fragment fragment : manager.getFragments()) {
            out.add(fragment.getClass().getName());
            if (fragment.isAdded()) all(fragment.getChildFragmentManager(), out);
        }
    }

    @Test
    public void acceptingStoresTheFlagAndLeavesTheConsentScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing Lottie's composition cache keeps compositions loaded by an earlier test out of
        // this one.
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        // The fragment's string is the failure message, so a failure names what was shown instead.
        assertTrue(String.valueOf(shown), shown instanceof GdprFragment);

        // The subtitle's links open their documents with ACTION_VIEW.
        TextView subtitle = activity.findViewById(R.id.subtitle);
        // getSpans returns the subtitle's links in text order; index 1 is the second link, the one
        // checked below.
        URLSpan[] links = ((Spanned) subtitle.getText()).getSpans(0, subtitle.length(), URLSpan.class);
        links[1].onClick(subtitle);
        // Robolectric records the started intent instead of launching anything, so it can be
        // inspected here.
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://docs.example/Privacy.pdf", opened.getDataString());

        activity.findViewById(R.id.startButton).performClick();
        // Six seconds of main-looper time covers the five-second Remote Config wait in case the
        // config has not arrived yet.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        // This is the default shared-preferences file name (package name plus "_preferences");
        // mode 0 is private.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        assertTrue(prefs.getBoolean("com.velbero.app.appSettings.TermsAndConditionsAccepted", false));
        List<String> after = new ArrayList<>();
        all(activity.getSupportFragmentManager(), after);
        // The full list of names is the failure message, so a failure shows which fragments are
        // present.
        assertFalse(after.toString(), after.contains(GdprFragment.class.getName()));
        // The age gate follows.
        assertTrue(after.toString(), after.contains("app.observers.IxreRelFragment"));
    }

    /**
     * The process is killed while the consent screen shows; the user comes back and the system
     * re-creates the main screen from its saved state (no intro, a new view model): accepting still
     * leads on to the age gate.
     */
    @Test
    public void acceptingAfterTheProcessWasKilledLeadsToTheAgeGate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Intro.playToEnd(first.get());
        Bundle saved = new Bundle();
        // Pause, save, then stop follows the order the system uses before the process goes away,
        // and the bundle carries the fragment state into the new activity.
        first.pause().saveInstanceState(saved).stop();

        // Creating from the saved bundle skips the intro, and the fragment manager restores the
        // consent fragment from the bundle instead of adding it anew.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, intent)
                .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().visible();
        // One second lets the restored screen settle before the press.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        again.get().findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        List<String> after = new ArrayList<>();
        all(again.get().getSupportFragmentManager(), after);
        assertTrue(after.toString(), after.contains("app.observers.IxreRelFragment"));
    }
}
