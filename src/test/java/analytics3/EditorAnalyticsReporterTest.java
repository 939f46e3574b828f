package analytics3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.tracker.AnalyticsBackend;
import app.storage.EditorEvents;
import stubserver.LocalServer;

/**
 * For the editor: editor callbacks become events; those meant for every tracker reach the app's
 * backend, those meant only for the SDK trackers do not.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorAnalyticsReporterTest {
    @Rule
    public final AnalyticsBackend backend = new AnalyticsBackend();
    private final EditorEvents reporter = new EditorAnalyticsReporter(backend.hub());

    @Test
    public void anOpenedCollectionReachesTheBackend() throws Exception {
        reporter.onGroupOpened("Summer");

        List<LocalServer.Request> posts = backend.await("/api/v1/analytics", 1);
        String body = AnalyticsBackend.body(posts.get(0));
        assertTrue(body, body.contains("\"event_type\":\"collection_opened\""));
        assertTrue(body, body.contains("\"collection_name\":\"Summer\""));
    }

    @Test
    public void eventsForTheSdkTrackersOnlyDoNotReachTheBackend() throws Exception {
        // sod_fps goes to Firebase only, screen_closed to Firebase and Amplitude only.
        reporter.onSodFps(24);
        reporter.onEditorClosed();
        reporter.onGroupOpened("After");

        backend.await("/api/v1/analytics", 1);
        Thread.sleep(200);
        List<LocalServer.Request> posts = backend.requests("/api/v1/analytics");
        assertEquals(1, posts.size());
        assertTrue(AnalyticsBackend.body(posts.get(0)).contains("\"event_type\":\"collection_opened\""));
    }
}
