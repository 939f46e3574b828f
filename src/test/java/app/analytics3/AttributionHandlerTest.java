/*
 * Builds one AttributionHandler from the real settings classes over the app's default preferences,
 * a hub that holds both the Amplitude processor and the backend tracker, and a coroutine scope on
 * the main dispatcher. The first test runs EnableAmplitudeCoroutine, toggles the Amplitude setting
 * and checks the processor's availability after each main-looper idle. The second test sets the
 * stored user id and the terms flag, calls pushAppsFlyerId, then logs an event and reads the
 * device_id its backend post carries.
 */
package app.analytics3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.amplitude.api.Amplitude;
import com.appsflyer.AppsFlyerLib;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import amplitudeanalytics.AmplitudeProcessor;
import analytics.tracker.AnalyticsBackend;
import app.analytics.AnalyticsEventLogger;
import app.controls.Adjustable;
import app.settings.AmplitudeSettings;
import app.settings.AppSettings;
import app.settings.ConversionSettings;
import app.settings.UserPreferences;
import client.AnalyticsClient;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import stubserver.LocalServer;
import tracking2.InstallTracker;

/**
 * Consent: the Amplitude tracker follows the user's Amplitude setting, and the trackers get the
 * Firebase user id as their label only once the terms are accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributionHandlerTest {
    @Rule
    public final AnalyticsBackend backend = new AnalyticsBackend();
    /**
     * Fields because both tests reach into these objects after setUp.
     */
    private AmplitudeProcessor amplitude;
    private AmplitudeSettings amplitudeSettings;
    private AppSettings appSettings;
    private UserPreferences userPreferences;
    private AttributionHandler handler;
    private AnalyticsEventLogger logger;
    private CoroutineScope scope;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = AnalyticsBackend.preferences();
        // Wraps the global Amplitude instance; this processor's isAvailable is what the first test
        // reads.
        amplitude = new AmplitudeProcessor(Amplitude.getInstance());
        // One hub holds both trackers, so a label change from the handler reaches the backend
        // tracker whose posts are checked.
        Set<Adjustable> trackers = new LinkedHashSet<>();
        trackers.add(amplitude);
        trackers.add(backend.tracker);
        ProcessorHub hub = new ProcessorHub(trackers);
        logger = new AnalyticsEventLogger(hub);
        // All four settings objects read and write the same preferences file, so a value set
        // through one is the value the handler sees.
        amplitudeSettings = new AmplitudeSettings(prefs);
        appSettings = new AppSettings(prefs);
        userPreferences = new UserPreferences(prefs);
        ConversionSettings conversion = new ConversionSettings(prefs);
        // Under Robolectric, work on the main dispatcher runs only when the main looper is idled,
        // which is why the first test idles after each change.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // The listener is built in full only so the handler can be constructed; neither test
        // delivers conversion data to it.
        handler = new AttributionHandler(hub, userPreferences, amplitudeSettings, appSettings, scope,
                new AttributionListener(context, hub, AppsFlyerLib.getInstance(), logger, new AnalyticsClient(hub),
                        new InstallTracker(conversion, hub), conversion));
    }

    @After
    public void tearDown() throws Exception {
        // Cancels the coroutine the first test launched, which otherwise stays active in this
        // scope.
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void amplitudeFollowsTheUsersSetting() {
        // Runs EnableAmplitudeCoroutine's body on Main; the idle after it lets the coroutine start
        // before the setting changes.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (s, continuation) -> new EnableAmplitudeCoroutine(handler).invoke(continuation));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Each setting change needs its own idle before the assertion because the reaction is
        // dispatched to the main looper.
        amplitudeSettings.setEnableAmplitude(false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(amplitude.isAvailable());

        amplitudeSettings.setEnableAmplitude(true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(amplitude.isAvailable());
    }

    @Test
    public void theUserIdIsTheLabelOnlyAfterTheTermsAreAccepted() throws Exception {
        userPreferences.setFirebaseUserId("user-42");
        // With the terms not accepted, pushAppsFlyerId leaves the label unset, so the next backend
        // post carries an empty device_id.
        appSettings.setTermsAccepted(false);
        handler.pushAppsFlyerId();
        logger.logAppCrashed();
        assertTrue(awaitEvent("app_crashed").contains("\"device_id\":\"\""));

        // After acceptance the same call sets user-42 as the label, which the following post
        // carries as its device_id.
        appSettings.setTermsAccepted(true);
        handler.pushAppsFlyerId();
        logger.logAppUpdated();
        assertTrue(awaitEvent("app_updated").contains("\"device_id\":\"user-42\""));
    }

    /** The body of the first post of the given event type, waiting for posts as they arrive. */
    private String awaitEvent(String type) throws InterruptedException {
        // Each pass waits for count posts, scans them all, and then asks for one more; e.g. if
        // app_updated is the second post, pass 1 sees only the first post and pass 2 finds it.
        for (int count = 1; ; count++) {
            List<LocalServer.Request> posts = backend.await("/api/v1/analytics", count);
            for (LocalServer.Request post : posts) {
                String body = AnalyticsBackend.body(post);
                if (body.contains("\"event_type\":\"" + type + "\"")) {
                    return body;
                }
            }
            // await returned short because its 20-second wait ran out, so no further post is
            // coming and the event never arrived.
            if (posts.size() < count) {
                throw new AssertionError(type + " did not reach the backend");
            }
        }
    }
}
