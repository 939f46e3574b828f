package app.observers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.R;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.birthdate.CountryRegion;
import app.feed.download.LocalServerSetup;

/**
 * An onboarded user without a collected age gets the age gate after the intro; the country
 * comes from the geo gate (the local stand-in); an adult birth date and Next store the verdict and
 * the main screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeGateFromStartTest extends LocalServerSetup {
    /** The app's HTTP client takes its trust store when the Application builds it, before @Before. */
    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", java.nio.file.Paths.get(LocalServerSetup.class.getResource("/stubserver/truststore.p12").toURI()).toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10L);
        }
    }

    @Test
    public void anAdultDateFromTheUsStoresTheAgeAndOpensTheMainScreen() throws Exception {
        server.put("gate.app.example", "/location", "US".getBytes(StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        prefs.edit().putBoolean("com.velbero.app.appSettings.OnboardingFlow", true).commit();
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        assertTrue(String.valueOf(shown), shown instanceof IxreRelFragment);
        IxreRelFragment gate = (IxreRelFragment) shown;
        waitFor(() -> gate.getPromptViewModel().userCountry != CountryRegion.UNKNOWN);
        assertEquals(CountryRegion.US, gate.getPromptViewModel().userCountry);

        DatePicker picker = activity.findViewById(R.id.birthdayPicker);
        // The picker's numbers stand out from the screen's black.
        int screen = ((ColorDrawable) gate.requireView().getBackground()).getColor();
        NumberPicker year = picker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android"));
        assertNotEquals(screen & 0xFFFFFF, year.getTextColor() & 0xFFFFFF);
        // The strip over a disabled Next says Next, in letters that read on it.
        TextView disabledNext = activity.findViewById(R.id.disabledStartButton);
        assertEquals(app.getString(R.string.age_prompt_next), disabledNext.getText().toString());
        assertTrue(ColorUtils.calculateContrast(disabledNext.getCurrentTextColor(), ((ColorDrawable) disabledNext.getBackground()).getColor()) >= 4.5);
        // Until a date is picked the strip stands over Next, and the debug button stays hidden.
        assertEquals(View.VISIBLE, disabledNext.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.debugSettingsButton).getVisibility());
        picker.updateDate(1990, 0, 15);
        assertEquals(View.GONE, disabledNext.getVisibility());
        activity.findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(prefs.getBoolean("com.velbero.app.user.AgeCollected", false));
        assertFalse(prefs.getBoolean("com.velbero.app.user.AgeLocked", true));
        // Passing the gate turns data collection on (the privacy page then lists personal data).
        assertTrue(prefs.getBoolean("com.velbero.app.user.DataCollectionEnabled", false));
        assertTrue(prefs.getBoolean("com.velbero.app.user.CollectData", false));
        boolean main = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            main |= fragment.getClass().getName().equals("app.feed.main.MainFragment");
        }
        assertTrue(activity.getSupportFragmentManager().getFragments().toString(), main);
    }
}
