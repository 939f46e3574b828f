package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.videoplayer.GLVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.editor.EditorHost;
import app.editor.VideoEditorFragment;
import kotlinx.coroutines.Job;
import stubserver.LocalServer;

/**
 * E6 apply from the program's start: home → create → gallery, the models downloaded from the
 * backend stand-in and loaded, the editor opened through its contract, where the automatic
 * segmentation picks the subject of the clip's first frame. A tap on a catalog effect and on apply
 * starts the effect over the video in the video effect pipeline: the editor turns to processing
 * and the backend gets debug_pipeline_started. The pipeline's encoder takes its frames from an
 * input surface, which Robolectric's MediaCodec does not make, so the run can't reach its end here;
 * the user leaves the editor (back, discard) and the editor's teardown cancels the run, with no
 * effect clip added. What the host can't give is staged: the GL surface the player is created on
 * (GLSurfaceView's thread needs EGL), and the destroy that follows the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyEffectFromStartTest extends EditorHost {
    private boolean backendGot(String type) {
        for (LocalServer.Request request : backend.getRequests()) {
            if (request.path.equals("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"" + type + "\"")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void applyingAnEffectStartsItsRunWhichLeavingTheEditorCancels() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        ActivityController<VideoEditorActivity> controller = editor;
        EditorHost.settle();
        GLVideoView video = activity.findViewById(R.id.videoView);
        video.renderer.onSurfaceChanged(null, 320, 240);
        EditorHost.settle();
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(1).performClick();
        EditorHost.settle();
        panel.getChildAt(2).performClick();
        EditorHost.settle();
        MasterViewModel model = ((VideoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")).getMasterViewModel();
        // the subject the segmenter picked, which the run takes
        assertNotNull(model.editorRepository.getMask());

        activity.findViewById(R.id.applyFxButton).performClick();
        for (int i = 0; i < 200 && !backendGot("debug_pipeline_started"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }

        assertTrue(backendGot("debug_pipeline_started"));
        assertEquals(Boolean.TRUE, model.editorRepository.getLoading2().getValue());
        Job run = model.effectsState.job;
        assertTrue(run.isActive());

        activity.getOnBackPressedDispatcher().onBackPressed();
        EditorHost.settle();
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")
                .getChildFragmentManager().findFragmentByTag("DLG_EXIT_EDITOR");
        ((TextView) exit.getDialog().findViewById(R.id.dialogPositiveButton)).performClick();
        EditorHost.settle();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        EditorHost.settle();

        assertTrue(run.isCancelled());
        assertNull(model.effectsState.job);
        assertEquals(1, model.effectsState.getEffectLibrary().clips.size());
    }
}
