package app.analytics3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbero.app.VelberoApp;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.editor.EditorHost;
import stubserver.LocalServer;

/**
 * Rule: the editor puts the project's and the file's ids on the analytics hub as super
 * properties of its project events (they reach the backend with video_uploaded); when the user
 * leaves the editor they no longer apply, so project events sent after it (a resource download,
 * say) carry no stale ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectPropertiesFromEditorTest extends EditorHost {
    private static boolean uploadedWithTheProjectsIds() {
        for (LocalServer.Request request : backend.getRequests()) {
            String body = request.bodyText();
            if (request.path.equals("/api/v1/analytics") && body.contains("\"event_type\":\"video_uploaded\"")
                    && body.contains("\"project_id\":") && body.contains("\"file_id\":")) {
                return true;
            }
        }
        return false;
    }

    private static String uploaded() {
        String uploaded = null;
        for (LocalServer.Request request : backend.getRequests()) {
            if (request.path.equals("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"video_uploaded\"")) {
                uploaded = request.bodyText();
            }
        }
        return uploaded;
    }

    /**
     * A sample video's uri is its downloaded file's path: the editor opened on it reports the
     * video's own length and resolution with video_uploaded, as for a device's video.
     */
    @Test
    public void aSampleOpenedInTheEditorReportsItsVideosProperties() throws Exception {
        EditorHost.openSample();
        assertTrue(EditorHost.analyticsReached("video_uploaded"));
        String uploaded = uploaded();
        assertTrue(uploaded, uploaded.contains("\"resolution\":\"320x240\"") && uploaded.contains("\"video_length\":\"3.00\""));
    }

    /** video_uploaded reports the frame rate of the picked video's track (30 here). */
    @Test
    public void theUploadReportsTheVideosFrameRate() throws Exception {
        EditorHost.open();
        assertTrue(EditorHost.analyticsReached("video_uploaded"));
        assertTrue(uploaded(), uploaded().contains("\"fps\":\"30\""));
    }

    @Test
    public void leavingTheEditorEndsTheProjectsSuperProperties() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        assertTrue(EditorHost.analyticsReached("video_uploaded"));
        assertTrue(uploadedWithTheProjectsIds());

        EditorHost.leave(activity);
        editor.pause().stop().destroy();
        EditorHost.settle();

        ProcessorHub hub = ((VelberoApp) RuntimeEnvironment.getApplication()).analyticsClient.featureHub;
        assertFalse(hub.filters.keySet().toString(), hub.filters.containsKey("project_id"));
        assertFalse(hub.filters.keySet().toString(), hub.filters.containsKey("file_id"));
    }
}
