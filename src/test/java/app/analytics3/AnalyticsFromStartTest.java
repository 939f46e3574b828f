package app.analytics3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;

import com.amplitude.api.AmplitudeProcess;
import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.R;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.gdpr.GdprFragment;
import stubserver.LocalServer;

/**
 * The events the started app builds reach Amplitude (its local event store) and the app's
 * backend (POST analytics on the stand-in server). Consent as the code keeps it: until the terms
 * are accepted on the consent screen the trackers get no user id; once accepted, later events
 * carry the stored user id. (Firebase Analytics turns its data collection off on this host, which
 * has no Play services, so what it is handed cannot be observed here.)
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFromStartTest extends StartedAppBackend {
    @BeforeClass
    public static void newAmplitudeProcess() {
        AmplitudeProcess.reset();
    }

    /** An event of the given type in a table of Amplitude's local store, waiting up to 20 seconds. */
    private static JSONObject amplitudeEvent(Application app, String table, String type, String containing) throws Exception {
        long end = System.currentTimeMillis() + 20_000L;
        while (System.currentTimeMillis() < end) {
            if (app.getDatabasePath("com.amplitude.api").exists()) {
                try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("com.amplitude.api").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor cursor = db.rawQuery("SELECT event FROM " + table, null)) {
                    while (cursor.moveToNext()) {
                        JSONObject event = new JSONObject(cursor.getString(0));
                        if (type.equals(event.getString("event_type")) && cursor.getString(0).contains(containing)) {
                            return event;
                        }
                    }
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        throw new AssertionError(type + " did not reach Amplitude");
    }

    @Test
    public void startEventsReachAmplitudeAndTheBackendAndTheUserIdFollowsConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The id an earlier session stored (the personal-data screen or feedback fetch it).
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putString("com.velbero.app.user.FirebaseUserId", "user-42").commit();
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // The first launch is logged before the terms are accepted: no user id anywhere.
        assertEquals("", backendEvent("launch_first_time", "").getString("device_id"));
        assertTrue(amplitudeEvent(app, "events", "launch_first_time", "").isNull("user_id"));

        // The consent screen follows the intro; its start button accepts the terms.
        Intro.playToEnd(activity);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        assertTrue(String.valueOf(shown), shown instanceof GdprFragment);
        activity.findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        // Accepting pushes the stored user id to every tracker, then the AppsFlyer id property
        // follows under that user.
        JSONObject property = backendEvent("appsflyer_id", "\"device_id\":\"user-42\"");
        assertTrue(property.getJSONObject("user_properties").has("appsflyer_id"));
        JSONObject identify = amplitudeEvent(app, "identifys", "$identify", "\"user_id\":\"user-42\"");
        assertTrue(identify.toString(), identify.getJSONObject("user_properties").getJSONObject("$set").has("appsflyer_id"));
    }
}
