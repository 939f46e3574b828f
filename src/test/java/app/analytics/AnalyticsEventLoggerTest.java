/*
 * Feeds AnalyticsEventLogger calls through a ProcessorHub whose only tracker is the backend
 * tracker, then reads what the local server recorded under /api/v1/analytics. The tests cover the
 * JSON fields of a sent body, events the hub builds but does not pass to this tracker, and the
 * hub's enabled switch, which drops events while it is off.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.tracker.AnalyticsBackend;
import app.analytics3.ProcessorHub;
import stubserver.LocalServer;

/**
 * An event the app logs through AnalyticsEventLogger is built by the event model, routed by
 * the ProcessorHub and lands on the app's analytics backend (POST analytics on the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventLoggerTest {
    @Rule
    public final AnalyticsBackend backend = new AnalyticsBackend();
    /**
     * Kept in a field so a test can flip its enabled property; the logger shares this same hub.
     */
    private final ProcessorHub hub = backend.hub();
    private final AnalyticsEventLogger logger = new AnalyticsEventLogger(hub);

    @Test
    public void aLoggedEventReachesTheBackend() throws Exception {
        logger.logFirebaseRemoteUpdated(RemoteSource.FetchStatus.ERROR);

        // Exactly one post: this logger call yields a single analytics event.
        List<LocalServer.Request> posts = backend.await("/api/v1/analytics", 1);
        assertEquals(1, posts.size());
        assertEquals("POST", posts.get(0).method);
        String body = AnalyticsBackend.body(posts.get(0));
        assertTrue(body, body.contains("\"event_type\":\"firebase_remote_updated\""));
        // The status enum is sent by its value, not its name.
        assertTrue(body, body.contains("\"event_properties\":{\"status\":\"2\"}"));
        // The body carries a fixed platform field alongside the event type and properties.
        assertTrue(body, body.contains("\"platform\":\"Android\""));
    }

    @Test
    public void aScreenViewIsBuiltForFirebaseOnly() throws Exception {
        // The screen view is not sent to the backend tracker; app_crashed is logged after it as a
        // marker, so the one post that remains must be that marker.
        logger.logScreenView("Settings");
        logger.logAppCrashed();

        List<LocalServer.Request> posts = backend.await("/api/v1/analytics", 1);
        Thread.sleep(200);
        posts = backend.requests("/api/v1/analytics");
        assertEquals(1, posts.size());
        assertTrue(AnalyticsBackend.body(posts.get(0)).contains("\"event_type\":\"app_crashed\""));
    }

    @Test
    public void aDisabledHubDropsEvents() throws Exception {
        // Disabled only around logSessionStarted, so that event is dropped while logAppUpdated,
        // logged after re-enabling, gets through.
        hub.enabledProperty.setValue(hub, ProcessorHub.PROPERTIES[0], false);
        logger.logSessionStarted();
        hub.enabledProperty.setValue(hub, ProcessorHub.PROPERTIES[0], true);
        logger.logAppUpdated();

        backend.await("/api/v1/analytics", 1);
        Thread.sleep(200);
        List<LocalServer.Request> posts = backend.requests("/api/v1/analytics");
        assertEquals(1, posts.size());
        assertTrue(AnalyticsBackend.body(posts.get(0)).contains("\"event_type\":\"app_updated\""));
    }
}
