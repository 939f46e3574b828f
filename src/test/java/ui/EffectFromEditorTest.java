package ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.EditorTestSetup;
import app.editor.VideoEditorFragment;
import app.mask2.MaskData;
import app.state.UiState;
import app.ui.base.UiText;
import com.velbero.app.videoplayer.GLVideoView;
import editor.timeline.TimelineUpdate;
import image.Mask;

/**
 * E6 (its catalog part) from the editor as the gallery opens it: the effects panel lists the
 * catalog's collection, a tap opens it onto its effect, and a tap on the effect selects it for the
 * effect toolbar. Its apply button then runs the effect over the video from the player's time
 * through the video effect pipeline.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectFromEditorTest {
    @Test
    public void aCollectionOpensOntoItsEffectWhichTheToolbarTakes() throws Exception {
        try (EditorTestSetup editor = new EditorTestSetup()) {
            VideoEditorActivity activity = editor.open();
            RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
            assertEquals(2, panel.getAdapter().getItemCount());
            assertEquals("popular", ((TextView) panel.getChildAt(1).findViewById(R.id.titleView)).getText().toString());

            panel.getChildAt(1).performClick();
            EditorTestSetup.settle();
            assertEquals(3, panel.getAdapter().getItemCount());
            panel.getChildAt(2).performClick();
            EditorTestSetup.settle();

            MasterViewModel model = ((VideoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")).getMasterViewModel();
            ViewEvent.ShowToolbar shown = (ViewEvent.ShowToolbar) model.editorRepository.viewEvent.getValue();
            assertEquals("blur", shown.effectId);
        }
    }

    /**
     * E6 apply, with an object picked on the frame: the run starts in the video effect pipeline,
     * whose effect processor needs the neural-net models initialised (TensorFlow Lite has no JVM
     * natives here), so the run ends as a failed one does: the user is told, the timeline's progress
     * is dismissed and no effect clip is added. What the host can't give is staged: the GL surface
     * the player is created on, and the object's mask that segmentation (TFLite) hands to the player.
     */
    @Test
    public void applyingAnEffectWhoseProcessorCannotStartTellsTheUserAndAddsNoClip() throws Exception {
        try (EditorTestSetup editor = new EditorTestSetup()) {
            VideoEditorActivity activity = editor.open();
            RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
            panel.getChildAt(1).performClick();
            EditorTestSetup.settle();
            panel.getChildAt(2).performClick();
            EditorTestSetup.settle();
            MasterViewModel model = ((VideoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")).getMasterViewModel();
            Bitmap frame = model.editorRepository.getSourceBitmap();
            Mask mask = new Mask(ByteBuffer.allocateDirect(frame.getWidth() * frame.getHeight()), new Size(frame.getWidth(), frame.getHeight()));
            model.projectManager.handleMaskSelection(frame, new MaskData(mask, new Rect(10, 10, 100, 100)));
            EditorTestSetup.settle();
            GLVideoView video = activity.findViewById(R.id.videoView);
            video.renderer.onSurfaceChanged(null, 320, 240);
            EditorTestSetup.settle();

            activity.findViewById(R.id.applyFxButton).performClick();
            EditorTestSetup.settle();

            UiState.Show error = (UiState.Show) model.editorRepository.getErrorEvents().getValue();
            assertEquals(R.string.something_went_wrong_try_again, ((UiText.Resource) error.message).resId);
            assertEquals(TimelineUpdate.Dismissed.INSTANCE, model.editorRepository.getProgressEvents().getValue());
            assertEquals(1, model.effectsState.getEffectLibrary().clips.size());
        }
    }
}
