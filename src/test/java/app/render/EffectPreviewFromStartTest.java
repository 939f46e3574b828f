package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.VelberoApp;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;
import com.velbero.app.host.ShadowEffect;
import com.velbero.app.host.ShadowFirebaseAnalytics;
import com.velbero.app.host.ShadowSegmentationInput;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.junit.Test;
import registry.ModuleRegistry;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.editor.EditorHost;
import app.mask2.MaskData;
import image.Mask;
import models.NNModelManager;

/**
 * From the program's start: home → create → gallery, the models downloaded from the
 * backend stand-in and loaded, the editor opened through its contract on the effects tab. The
 * loaded segmenter gives the clip's frame its subject mask, for a video at the propagation model's
 * size; the user's marks on the stop frame give the mask of the object at them; a tap on an effect
 * runs its preview over the clip's frame (the native effect with that mask, its settings as the
 * editor holds them), and its frames reach the player's model as the effect preview. Leaving the
 * editor (back, Discard) pauses it, which ends the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEffect.class, ShadowFirebaseAnalytics.class, ShadowSegmentationInput.class})
public class EffectPreviewFromStartTest extends EditorHost {
    @Test
    public void aTappedEffectRunsOverTheClipWithTheSubjectsMaskAndItsFramesReachThePlayer() throws Exception {
        NNModelManager models = ModuleRegistry.instance.getModelManager();
        VideoEditorActivity activity = EditorHost.open();
        ActivityController<VideoEditorActivity> controller = editor;
        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        for (int i = 0; i < 20 && model.editorRepository.getMask() == null; i++) {
            EditorHost.settle();
        }

        // The subject's mask of the clip's frame (a video: at the propagation model's size)
        Mask mask = model.editorRepository.getMask().mask;
        int size = models.getModels().getHeight();
        assertEquals(new Size(size, size), mask.size);
        assertEquals(size * size * 4, mask.buffer.capacity());
        // the salient-object run's speed goes to Firebase (sod_fps)
        assertTrue(ShadowFirebaseAnalytics.events.stream().anyMatch(e -> e.first.equals("sod_fps") && e.second.getInt("fps") > 0));

        // The user opens the collection and taps its effect
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(1).performClick();
        EditorHost.settle();
        panel.getChildAt(3).performClick();
        for (int i = 0; i < 20 && model.editorRepository.getOverlayState().getValue().effectPreviewFrame == null; i++) {
            EditorHost.settle();
        }

        Bitmap shown = model.editorRepository.getOverlayState().getValue().effectPreviewFrame;
        assertNotNull(shown);
        assertEquals(320, shown.getWidth());
        assertEquals(240, shown.getHeight());
        // the native effect cut the subject out of the frame by the mask
        float centre = mask.buffer.duplicate().order(ByteOrder.nativeOrder()).getFloat(4 * ((size / 2) * size + size / 2));
        assertEquals(Math.round(255 * Math.max(0f, Math.min(1f, centre))), Color.alpha(shown.getPixel(160, 120)));
        assertNotNull(model.effectsState.previewJob);
        // the SDK's renderer draws with the app's own asset filters, which the start registered
        assertSame(((VelberoApp) RuntimeEnvironment.getApplication()).assetFilterFactory,
                ModuleRegistry.instance.component.apiClientProvider.get().filterFactory);

        // The user marks the subject on the stop frame: the point-to-mask model segments the frame
        // at the mark (the 320 x 240 frame's centre is the 16 x 16 mask's cell 8, 8), and the
        // segmentation's speed goes to Firebase (p2m_fps)
        StopFrameView stopFrame = activity.findViewById(R.id.stopFrameView);
        float[] centreMark = marked(model, stopFrame, new float[]{160f, 120f});
        assertTrue(ShadowFirebaseAnalytics.events.stream().anyMatch(e -> e.first.equals("p2m_fps") && e.second.getInt("fps") > 0));
        assertTrue(centreMark[8 * size + 8] > 0f);
        assertEquals(0f, centreMark[13 * size + 2], 0f);
        // a mark elsewhere gives another mask
        float[] cornerMark = marked(model, stopFrame, new float[]{40f, 200f});
        assertTrue(cornerMark[13 * size + 2] > 0f);
        assertEquals(0f, cornerMark[8 * size + 8], 0f);

        // the user leaves: back, Discard
        EditorHost.leave(activity);
        assertTrue(activity.isFinishing());
        // the preview runs only while the editor is resumed: it stops and the plain frame comes back
        controller.pause();
        EditorHost.settle();
        assertNull(model.effectsState.previewJob);
        assertNull(model.editorRepository.getOverlayState().getValue().effectPreviewFrame);
        controller.stop().destroy();
        EditorHost.settle();
    }

    /** Marks the points on the stop frame and returns the values of the mask the editor then selects. */
    private static float[] marked(MasterViewModel model, StopFrameView stopFrame, float[] points) {
        MaskData before = model.editorRepository.getMask();
        stopFrame.onSegmentEnd(points);
        for (int i = 0; i < 20 && model.editorRepository.getMask() == before; i++) {
            EditorHost.settle();
        }
        assertNotSame(before, model.editorRepository.getMask());
        ByteBuffer mask = model.editorRepository.getMask().mask.buffer.duplicate();
        mask.rewind();
        FloatBuffer values = mask.order(ByteOrder.nativeOrder()).asFloatBuffer();
        float[] result = new float[values.capacity()];
        values.get(result);
        return result;
    }
}
