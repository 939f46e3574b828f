package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.videoplayer.GLVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.EditorHost;

/**
 * E10 up to its run, from the editor as the gallery opens it: the effects list's eraser picked and
 * applied starts erasing at the player's time (the eraser on, the editor busy, the timeline's
 * overlay starting there). The erased section is taken when playback stops, which the host's
 * player does not reach (it never plays).
 */
@RunWith(RobolectricTestRunner.class)
public class EraserFromEditorTest extends EditorHost {
    @Test
    public void theAppliedEraserStartsErasingAtThePlayersTime() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        // The player is created on the GL surface, as GLSurfaceView's thread does (it needs EGL).
        ((GLVideoView) activity.findViewById(R.id.videoView)).renderer.onSurfaceChanged(null, 320, 240);
        EditorHost.settle();
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(0).performClick();
        EditorHost.settle();
        activity.findViewById(R.id.applyFxButton).performClick();
        EditorHost.settle();

        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        assertTrue(model.effectsState.getEraserActive());
        assertEquals(Boolean.TRUE, model.editorRepository.getLoading2().getValue());
        assertEquals(Long.valueOf(0L), model.effectsState.overlayStartUs);
    }
}
