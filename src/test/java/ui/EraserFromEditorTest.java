package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.videoplayer.GLVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.EditorHost;
import th.TimelineClip;

/**
 * From the editor as the gallery opens it: the effects list's eraser picked and applied starts
 * erasing at the player's time (the eraser on, the editor busy, the apply button in its stop look,
 * the timeline's overlay starting there) and plays the video; a tap on the playing video stops it, and the section erased up to
 * where it stopped lands on the timeline as an eraser clip, and the player goes back to the start.
 * The host's decoder renders no frame, so playback stops at 0, which the eraser takes as the
 * clip's end.
 */
@RunWith(RobolectricTestRunner.class)
public class EraserFromEditorTest extends EditorHost {
    @Test
    public void theAppliedEraserErasesUntilATapStopsPlayback() throws Exception {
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
        // the apply button shows the stop look while erasing
        TextView applyText = EditorHost.editor(activity).getBinding().applyText;
        assertEquals(activity.getString(R.string.stop_erasing), applyText.getText().toString());

        GLVideoView video = activity.findViewById(R.id.videoView);
        assertTrue(video.isPlaying());
        video.performClick();
        EditorHost.settle();

        assertFalse(video.isPlaying());
        // The section was erased to the clip's end, so the player goes back to the clip's start.
        assertEquals(0L, video.getCurrentTimeUs());
        assertFalse(model.effectsState.getEraserActive());
        assertNull(model.effectsState.overlayStartUs);
        assertEquals(Boolean.FALSE, model.editorRepository.getLoading2().getValue());
        assertEquals(activity.getString(R.string.erase), applyText.getText().toString());
        TimelineClip erased = null;
        for (TimelineClip clip : model.effectsState.getEffectLibrary().clips) {
            if (clip.appliedEffectInfo == TimelineClip.AppliedEffectInfo.EraserEffect.INSTANCE) {
                erased = clip;
            }
        }
        assertEquals(0L, erased.startTime());
        assertEquals(3_000_000L, erased.endTime());
    }
}
