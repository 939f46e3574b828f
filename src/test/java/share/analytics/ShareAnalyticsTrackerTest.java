/*
 * Calls ShareAnalyticsTracker's listener methods directly, waits for the resulting POSTs to reach
 * a local analytics backend, then checks fields in the JSON body by substring. The backend is a
 * JUnit rule set up around each test, and the tracker is built from its hub. Every event a test
 * produces therefore lands on that test's backend.
 */
package share.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Size;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.tracker.AnalyticsBackend;
import app.share.ShareListener;
import app.storage.EditorEvents.EntryPoint;
import app.storage.EditorEvents.ProjectItem;
import app.storage.EditorEvents.VideoFileProperties;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.ScreenName;
import app.tracking.TemplateType;
import stubserver.LocalServer;

/**
 * For the share screen: what the share screen reports through its listener is built by the
 * event model and lands on the app's analytics backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAnalyticsTrackerTest {
    @Rule
    public final AnalyticsBackend backend = new AnalyticsBackend();
    private final ShareListener tracker = new ShareAnalyticsTracker(backend.hub());

    /**
     * One gallery file whose id f1 and Size 1280x720 show up in the body's files list.
     */
    private static final List<VideoFileProperties> FILES = Collections.singletonList(
            new VideoFileProperties("p1", "f1", ConversionType.VIDEO, 12L, 2048L, new Size(1280, 720),
                    TemplateType.MEDIA, null, MediaSource.GALLERY, 30, false));
    private static final List<ProjectItem> EFFECTS =
            Collections.singletonList(new ProjectItem.EffectItem("e1", "Glow", 0));

    @Test
    public void aSharedProjectReachesTheBackend() throws Exception {
        // onShareTo reports a share to a chosen target; its flags come out as the yes/no fields
        // checked below.
        tracker.onShareTo(ScreenName.SHARE, ShareListener.ShareTarget.PINTEREST, FILES, EFFECTS,
                Collections.<ProjectItem>emptyList(), 12L, true, false, false, true, EntryPoint.FEED);

        // Takes the requests posted to the analytics path once one has arrived; the first is the
        // event just sent.
        List<LocalServer.Request> posts = backend.await("/api/v1/analytics", 1);
        String body = AnalyticsBackend.body(posts.get(0));
        // Substring checks hold for any field order; the body is passed as the failure message, so
        // a miss shows what was sent.
        assertTrue(body, body.contains("\"event_type\":\"project_shared\""));
        assertTrue(body, body.contains("\"share_option\":\"pinterest\""));
        assertTrue(body, body.contains("\"by_action\":\"click_share_option\""));
        // Flags go out as yes/no; adjustment and trim were set, watermark and canvas were not.
        assertTrue(body, body.contains("\"adjustment\":\"yes\""));
        assertTrue(body, body.contains("\"trim\":\"yes\""));
        assertTrue(body, body.contains("\"watermark\":\"no\""));
        assertTrue(body, body.contains("\"canvas_modified\":\"no\""));
        // The files list carries each file's id and properties.
        assertTrue(body, body.contains("file_id") && body.contains("f1") && body.contains("1280x720"));
    }

    @Test
    public void aClosedShareScreenWithoutSharingIsReportedAsNotShared() throws Exception {
        // Closing the screen without sharing sends its own event, and that event carries no
        // files_list field.
        tracker.onClose();

        List<LocalServer.Request> posts = backend.await("/api/v1/analytics", 1);
        String body = AnalyticsBackend.body(posts.get(0));
        assertTrue(body, body.contains("\"event_type\":\"video_not_shared\""));
        assertFalse(body, body.contains("files_list"));
    }

    @Test
    public void anEmptyFilesListIsSentAsAnEmptyArray() throws Exception {
        tracker.onShare(ShareListener.ShareTarget.MORE, Collections.<VideoFileProperties>emptyList(),
                Collections.<ProjectItem>emptyList(), Collections.<ProjectItem>emptyList(), 0L,
                false, false, false, false, null);

        List<LocalServer.Request> posts = backend.await("/api/v1/analytics", 1);
        String body = AnalyticsBackend.body(posts.get(0));
        assertTrue(body, body.contains("\"event_type\":\"click_share_option\""));
        // files_list is sent as a string holding a JSON array, so an empty list becomes "[]" in
        // quotes rather than a bare [].
        assertTrue(body, body.contains("\"files_list\":\"[]\""));
        // The single onShare call posted exactly one request.
        assertEquals(1, backend.requests("/api/v1/analytics").size());
    }
}
