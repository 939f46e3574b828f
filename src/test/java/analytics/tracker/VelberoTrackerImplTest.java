/*
 * Drives the backend tracker from the AnalyticsBackend rule against a local HTTPS server, then
 * checks the requests that server records to see which endpoint each call reached and whether the
 * completion callback fired. Sends run on the tracker's IO coroutine scope, so every assertion
 * first waits by polling.
 */
package analytics.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics4.Event;
import analytics4.UserProperty;
import kotlin.Unit;
import stubserver.LocalServer;

/**
 * The backend tracker's routing: install and subscription events go to their own tracker
 * endpoints, other events and set user properties to POST analytics; the callback runs only for
 * a send the backend accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class VelberoTrackerImplTest {
    /**
     * A new rule instance per test: before() starts a fresh server and after() closes it, so one
     * test's requests do not appear in another's list.
     */
    @Rule
    public final AnalyticsBackend backend = new AnalyticsBackend();

    @Test
    public void aSubscriptionGoesToTrackerSubs() throws Exception {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("product_id", "yearly");
        properties.put("price", 9);
        // Gives the subscription path a {} reply, so this send is one the backend answers.
        backend.server.put(AnalyticsBackend.HOST, "/tracker/subs", "{}".getBytes());
        // Atomic because the callback runs on the tracker's IO thread while the test thread polls
        // it.
        AtomicInteger accepted = new AtomicInteger();

        backend.tracker.trackEvent(new Event("velbero_subscription", properties, true), () -> {
            accepted.incrementAndGet();
            return Unit.INSTANCE;
        });

        // The properties arrive as query parameters on the request path, e.g. product_id=yearly
        // and price=9, not in a body.
        List<LocalServer.Request> subs = backend.await("/tracker/subs", 1);
        assertEquals(1, subs.size());
        assertTrue(subs.get(0).path, subs.get(0).path.contains("product_id=yearly"));
        assertTrue(subs.get(0).path, subs.get(0).path.contains("price=9"));
        // The callback can run after the request is recorded, so it is polled for up to 5 seconds
        // rather than read once.
        long end = System.currentTimeMillis() + 5000;
        while (accepted.get() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, accepted.get());
        // An event routed to the subscription endpoint must not also post to analytics.
        assertEquals(0, backend.requests("/api/v1/analytics").size());
    }

    @Test
    public void aRefusedSendDoesNotRunTheCallback() throws Exception {
        AtomicInteger accepted = new AtomicInteger();
        // Unlike the subscription test, no reply is registered for /tracker/install, so this send
        // is expected not to count as accepted.
        backend.tracker.trackEvent(new Event("velbero_install", new LinkedHashMap<String, Object>(), true), () -> {
            accepted.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(1, backend.await("/tracker/install", 1).size());
        // A grace period so a late callback would be counted; the count must still be zero.
        Thread.sleep(300);
        assertEquals(0, accepted.get());
    }

    @Test
    public void onlyASetUserPropertyReachesTheBackend() throws Exception {
        // The clear operation is expected to post nothing; only the set that follows reaches
        // analytics.
        backend.tracker.setUserProperty(new UserProperty("plan", UserProperty.Operation.ClearOperation.INSTANCE, true));
        backend.tracker.setUserProperty(new UserProperty("plan", new UserProperty.Operation.SetOperation("pro"), true));

        // await returns once one post has arrived; the 200 ms sleep and the fresh read catch any
        // second post the clear might have caused.
        List<LocalServer.Request> posts = backend.await("/api/v1/analytics", 1);
        Thread.sleep(200);
        posts = backend.requests("/api/v1/analytics");
        assertEquals(1, posts.size());
        String body = AnalyticsBackend.body(posts.get(0));
        assertTrue(body, body.contains("\"user_properties\":{\"plan\":\"pro\"}"));
    }
}
