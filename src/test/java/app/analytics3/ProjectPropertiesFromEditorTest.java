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

/**
 * K1 rule: the editor puts the project's and the file's ids on the analytics hub as super
 * properties of its project events; when the user leaves the editor they no longer apply, so
 * project events sent after it (a resource download, say) carry no stale ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectPropertiesFromEditorTest extends EditorHost {
    @Test
    public void leavingTheEditorEndsTheProjectsSuperProperties() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        ProcessorHub hub = ((VelberoApp) RuntimeEnvironment.getApplication()).storage.featureHub;
        assertTrue(hub.filters.keySet().toString(), hub.filters.containsKey("project_id") && hub.filters.containsKey("file_id"));

        EditorHost.leave(activity);
        editor.pause().stop().destroy();
        EditorHost.settle();

        assertFalse(hub.filters.keySet().toString(), hub.filters.containsKey("project_id"));
        assertFalse(hub.filters.keySet().toString(), hub.filters.containsKey("file_id"));
    }
}
