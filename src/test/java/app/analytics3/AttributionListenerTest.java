/*
 * Builds an AttributionListener over the hub and settings taken from the backend rule, then calls
 * its AppsFlyer callbacks directly and polls the rule's local server for what they caused. The
 * same ConversionSettings instance goes to both the listener and the InstallTracker, so the values
 * the callback stores are the ones the test reads back and the ones seen in the install request's
 * path. Analytics posts are batched, so the success test waits until every expected text has
 * appeared in some post before asserting.
 */
package app.analytics3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.tracker.AnalyticsBackend;
import app.analytics.AnalyticsEventLogger;
import app.settings.ConversionSettings;
import client.AnalyticsClient;
import stubserver.LocalServer;
import tracking2.InstallTracker;

/**
 * The AppsFlyer conversion callback stores the attribution values, pushes the attribution keys
 * as user properties, reports the result and then sends the install.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributionListenerTest {
    /**
     * JUnit builds the test instance, and so the fields below, before it applies this rule around
     * each test.
     */
    @Rule
    public final AnalyticsBackend backend = new AnalyticsBackend();
    /**
     * Shared with the InstallTracker below; the first test expects the install path to carry
     * sub1=story, the value the callback stores here.
     */
    private final ConversionSettings settings = new ConversionSettings(AnalyticsBackend.preferences());
    private final ProcessorHub hub = backend.hub();
    private final AttributionListener listener = new AttributionListener(RuntimeEnvironment.getApplication(), hub,
            AppsFlyerLib.getInstance(), new AnalyticsEventLogger(hub), new AnalyticsClient(hub), new InstallTracker(settings, hub), settings);

    /**
     * Returns true at the first request whose body contains the text; an empty list gives false.
     */
    private static boolean anyBodyContains(List<LocalServer.Request> requests, String text) {
        for (LocalServer.Request request : requests) {
            if (AnalyticsBackend.body(request).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits up to 20 seconds until some analytics post contains each of the texts (events may arrive in any batch). */
    private List<LocalServer.Request> awaitPostsWith(String... texts) throws InterruptedException {
        // On timeout the posts received so far are still returned, so the assertions fail on what
        // did arrive instead of the test hanging.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            List<LocalServer.Request> posts = backend.requests("/api/v1/analytics");
            boolean all = true;
            for (String text : texts) {
                // Each text may be found in a different post; all stays true only if every text is
                // found somewhere.
                all &= anyBodyContains(posts, text);
            }
            if (all || System.currentTimeMillis() > end) {
                return posts;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void conversionDataIsStoredReportedAndStartsTheInstall() throws Exception {
        // Mixes strings with an int and a boolean, and leaves af_sub2 out, to cover absent and
        // non-string values.
        Map<String, Object> data = new HashMap<>();
        data.put("af_sub1", "story");
        data.put("af_sub3", 3);
        data.put("media_source", "influencer_int");
        data.put("campaign", "spring");
        data.put("is_first_launch", true);

        listener.onConversionDataSuccess(data);

        assertEquals("story", settings.getAfSub1());
        // af_sub2 is absent from the map and reads back as empty.
        assertEquals("", settings.getAfSub2());
        // Only strings are kept; any other value is stored as empty.
        assertEquals("", settings.getAfSub3());
        assertEquals("influencer_int", settings.getMediaSource());

        List<LocalServer.Request> installs = backend.await("/tracker/install", 1);
        assertEquals(1, installs.size());
        assertTrue(installs.get(0).path, installs.get(0).path.contains("sub1=story"));

        // Waits for all three texts first, since the debug event and the user properties can
        // arrive in separate batches.
        List<LocalServer.Request> posts = awaitPostsWith("debug_appsflyer_on_conversion_data", "[AppsFlyer] campaign", "[AppsFlyer] media_source");
        assertTrue(anyBodyContains(posts, "\"event_type\":\"debug_appsflyer_on_conversion_data\""));
        // A successful conversion reports success "0"; the failure test below expects "1".
        assertTrue(anyBodyContains(posts, "\"success\":\"0\""));
        assertTrue(anyBodyContains(posts, "\"[AppsFlyer] campaign\":\"spring\""));
        assertTrue(anyBodyContains(posts, "\"[AppsFlyer] media_source\":\"influencer_int\""));
        // Keys outside the attribution set are not pushed.
        assertTrue(!anyBodyContains(posts, "is_first_launch"));
    }

    @Test
    public void aFailedConversionIsReportedWithItsMessage() throws Exception {
        listener.onConversionDataFail("timeout");

        // A single post carries the failure report.
        List<LocalServer.Request> posts = backend.await("/api/v1/analytics", 1);
        assertEquals(1, posts.size());
        String body = AnalyticsBackend.body(posts.get(0));
        assertTrue(body, body.contains("\"success\":\"1\""));
        assertTrue(body, body.contains("\"error\":\"timeout\""));
        // A failed conversion sends no install request.
        assertEquals(0, backend.requests("/tracker/install").size());
    }
}
