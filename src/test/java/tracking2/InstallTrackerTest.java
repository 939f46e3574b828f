/*
 * Drives InstallTracker.send against a local analytics backend and reads the outcome from
 * ConversionSettings. The attribution stored in the settings must reach the install request's
 * query. The tracked flag, set once the backend answers, decides whether later sends reach the
 * backend.
 */
package tracking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.tracker.AnalyticsBackend;
import app.settings.ConversionSettings;
import stubserver.LocalServer;

/**
 * The install event goes to the backend's tracker/install with the stored attribution values,
 * once: the backend's answer marks the install as tracked.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackerTest {
    /**
     * As a JUnit rule, the backend is set up around each test method.
     */
    @Rule
    public final AnalyticsBackend backend = new AnalyticsBackend();
    private final ConversionSettings settings = new ConversionSettings(AnalyticsBackend.preferences());
    private final InstallTracker installTracker = new InstallTracker(settings, backend.hub());

    /**
     * Polls every 20 ms for up to 5 s, because the flag is set when the answer arrives, not when
     * send returns; on timeout it just returns, and the following assert fails.
     */
    private void awaitTracked() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!settings.isInstallTracked() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void theInstallIsTrackedOnceWithItsAttribution() throws Exception {
        settings.setAfSub1("creative7");
        settings.setMediaSource("influencer_int");
        // The answer registered for the path is what lets the request succeed.
        backend.server.put(AnalyticsBackend.HOST, "/tracker/install", "{}".getBytes());

        installTracker.send();

        List<LocalServer.Request> installs = backend.await("/tracker/install", 1);
        assertEquals(1, installs.size());
        // The request must be a GET carrying sub1, media_source, platform and event_time in its
        // query.
        assertEquals("GET", installs.get(0).method);
        String query = installs.get(0).path;
        assertTrue(query, query.contains("sub1=creative7"));
        assertTrue(query, query.contains("media_source=influencer_int"));
        assertTrue(query, query.contains("platform=android"));
        assertTrue(query, query.contains("event_time="));
        awaitTracked();
        assertTrue(settings.isInstallTracked());

        // Once tracked, the install event is built disabled and nothing more is sent.
        installTracker.send();
        // The pause gives a second request time to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals(1, backend.requests("/tracker/install").size());
    }

    @Test
    public void anInstallTheBackendRefusesIsSentAgainLater() throws Exception {
        // The stand-in answers 404 while it holds no answer: only a success marks the install sent.
        installTracker.send();
        assertEquals(1, backend.await("/tracker/install", 1).size());
        Thread.sleep(300);
        // Without a registered answer the request is refused, so the flag stays false.
        assertEquals(false, settings.isInstallTracked());

        backend.server.put(AnalyticsBackend.HOST, "/tracker/install", "{}".getBytes());
        // This send goes out again because the install was never marked tracked.
        installTracker.send();
        assertEquals(2, backend.await("/tracker/install", 2).size());
        awaitTracked();
        assertTrue(settings.isInstallTracked());
    }
}
