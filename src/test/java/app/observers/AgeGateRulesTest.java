package app.observers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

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

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import app.analytics3.StartedAppBackend;
import app.birthdate.CountryRegion;
import stubserver.LocalServer;

/**
 * Rules as the age gate applies them after the intro: Next without a picked date is ignored;
 * the picker stops at today, so a date in the future becomes today, which is under age: the age
 * is locked and the "not allowed" screen follows. A geo gate that fails leaves the region unknown,
 * where 13 is old enough.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeGateRulesTest extends StartedAppBackend {
    private static final String AGE_COLLECTED = "com.velbero.app.user.AgeCollected";
    private static final String AGE_LOCKED = "com.velbero.app.user.AgeLocked";

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10L);
        }
    }

    private static SharedPreferences prefs() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /** An onboarded user without a collected age launches the app: the age gate follows the intro. */
    private static MainActivity launchToTheGate() {
        Application app = RuntimeEnvironment.getApplication();
        // The device's clock shows today (Robolectric's starts at 1970), as the picker's last day is read from it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        prefs().edit().putBoolean("com.velbero.app.appSettings.OnboardingFlow", true).commit();
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
    }

    @Test
    public void anEmptyEntryIsIgnoredAndAFutureDateStopsAtTodayAndLocksTheAge() throws Exception {
        server.put("gate.app.example", "/location", "US".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        MainActivity activity = launchToTheGate();
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof IxreRelFragment);

        // Nothing picked yet: Next shows disabled, and pressing it stores nothing.
        View disabledNext = activity.findViewById(R.id.disabledStartButton);
        assertEquals(View.VISIBLE, disabledNext.getVisibility());
        disabledNext.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(prefs().contains(AGE_COLLECTED));
        assertTrue(shown(activity) instanceof IxreRelFragment);

        LocalDate today = LocalDate.now();
        DatePicker picker = activity.findViewById(R.id.birthdayPicker);
        picker.updateDate(today.getYear() + 1, today.getMonthValue() - 1, today.getDayOfMonth());
        assertEquals(today, LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
        activity.findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(prefs().getBoolean(AGE_COLLECTED, false));
        assertTrue(prefs().getBoolean(AGE_LOCKED, false));
        Fragment error = shown(activity);
        assertTrue(String.valueOf(error), error instanceof IxreRelErrorFragment);
        DatePicker shownDate = error.requireView().findViewById(R.id.birthdayPicker);
        assertEquals(today.getYear(), shownDate.getYear());
        assertFalse(shownDate.isEnabled());
        assertFalse(error.requireView().findViewById(R.id.startButton).isEnabled());
    }

    @Test
    public void aFailingGateLeavesTheRegionUnknownWhereThirteenIsOldEnough() throws Exception {
        // The gate answers every request with a server error.
        server.close();
        server = new LocalServer(getClass().getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray()) {
            @Override
            protected Reply answer(Request request) {
                return request.path.equals("/location") ? new Reply(500, "text/plain", "", new byte[0]) : null;
            }
        };
        server.routeHttpsHere();
        MainActivity activity = launchToTheGate();
        IxreRelFragment gate = (IxreRelFragment) shown(activity);
        waitFor(() -> server.getRequests().stream().anyMatch(request -> request.path.equals("/location")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(server.getRequests().toString(), server.getRequests().stream().anyMatch(request -> request.path.equals("/location")));
        assertEquals(CountryRegion.UNKNOWN, gate.getPromptViewModel().userCountry);

        // Fourteen: too young where the gate names a country outside the US, old enough here.
        LocalDate fourteen = LocalDate.now().minusYears(14);
        DatePicker picker = activity.findViewById(R.id.birthdayPicker);
        picker.updateDate(fourteen.getYear(), fourteen.getMonthValue() - 1, fourteen.getDayOfMonth());
        activity.findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(prefs().getBoolean(AGE_COLLECTED, false));
        assertFalse(prefs().getBoolean(AGE_LOCKED, true));
        boolean main = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            main |= fragment.getClass().getName().equals("app.feed.main.MainFragment");
        }
        assertTrue(activity.getSupportFragmentManager().getFragments().toString(), main);
    }
}
