package app.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;
import com.velbero.app.host.ShadowEffect;
import com.velbero.app.host.ShadowSurfaceEncoder;
import com.velbero.app.videoplayer.GLVideoView;

import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import app.editor.EditorHost;
import app.effects.VideoEffects;
import editor.EditorScreen;
import editor.MaskTool;
import image.Mask;
import ui.EffectsAdapter;

/**
 * From the editor as the gallery opens it: the mask button opens mask editing (mask_settings
 * at the backend) with its settings list in the brush scene of the "add" tool it starts with, a tap on
 * "Auto" takes the automatic tool back to plain mask editing, and the toolbar's apply reports the
 * changed mask and goes back to the effects scene.
 */
@RunWith(RobolectricTestRunner.class)
public class MaskFromEditorTest extends EditorHost {
    /** The editor's scene once its tool's state (200 ms after the tap) and the transition have run. */
    private static int scene(VideoEditorActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditorHost.settle();
        // Robolectric draws no frames, so the motion layout's transition is taken to its end as a device's frames take it.
        MotionLayout layout = EditorHost.editor(activity).getBinding().motionLayout;
        layout.setProgress(layout.getTargetPosition());
        EditorHost.settle();
        return layout.getCurrentState();
    }

    @Test
    public void theMaskButtonOpensItsSettingsWhoseToolIsApplied() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        activity.findViewById(R.id.maskButton).performClick();
        EditorHost.settle();
        assertEquals(EditorScreen.MASK_EDITING, model.editorRepository.editorScreen().getValue());
        assertEquals(R.id.scene_effect_mask_editing__brush, scene(activity));
        assertTrue(activity.findViewById(R.id.bottomToolbar).isShown());
        assertFalse(activity.findViewById(R.id.bottomBar).isShown());
        RecyclerView settings = EditorHost.editor(activity).getBinding().effectsList;
        settings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        settings.layout(0, 0, 1080, 400);
        assertEquals(4, settings.getAdapter().getItemCount());
        View auto = settings.getChildAt(1);
        assertEquals("Auto", ((TextView) auto.findViewById(R.id.titleView)).getText().toString());

        auto.performClick();
        EditorHost.settle();
        assertEquals(MaskTool.AUTO, model.editorRepository.currentMaskTool());
        assertEquals(R.id.scene_effect_mask_editing, scene(activity));
        activity.findViewById(R.id.bottomToolbarPositiveButton).performClick();
        EditorHost.settle();
        assertEquals(EditorScreen.EFFECTS, model.editorRepository.editorScreen().getValue());
        assertEquals(R.id.scene_effects, scene(activity));
        assertTrue(EditorHost.analyticsReached("mask_settings"));
        assertTrue(EditorHost.analyticsReached("mask_settings_apply_pressed"));
        assertTrue(EditorHost.analyticsReached("mask_settings_modified"));
    }

    /** The invert button of an effect whose mask can be inverted (glow) shows when the mask is inverted. */
    @Test
    public void theInvertButtonShowsThatTheMaskIsInverted() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(1).performClick();
        EditorHost.settle();
        panel.getChildAt(2).performClick();
        EditorHost.settle();
        Button invert = activity.findViewById(R.id.invertMaskButton);
        int plain = invert.getBackgroundTintList().getColorForState(invert.getDrawableState(), 0);

        invert.performClick();
        EditorHost.settle();
        assertTrue(invert.isSelected());
        assertNotEquals(plain, invert.getBackgroundTintList().getColorForState(invert.getDrawableState(), 0));
    }

    /**
     * Auto, an "add" stroke, then Erase; invert, reset all, an "add" stroke, then apply: the rows' change
     * animations stay in the mask list, and the toolbar's apply goes back to the effects list.
     */
    @Test
    public void aStrokeThenEraseAndAStrokeThenApplyGoBackToTheEffects() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        RecyclerView list = EditorHost.editor(activity).getBinding().effectsList;
        StopFrameView stopFrame = activity.findViewById(R.id.stopFrameView);
        // The user waits for the stop frame's automatic mask (the first frame's fetch and SOD run on other threads).
        for (int i = 0; i < 100 && model.editorRepository.currentMask() == null; i++) {
            EditorHost.settle();
        }
        activity.findViewById(R.id.maskButton).performClick();
        scene(activity);
        list.getChildAt(1).performClick();
        scene(activity);
        list.getChildAt(2).performClick();
        scene(activity);
        stroke(stopFrame);
        list.getChildAt(3).performClick();
        scene(activity);
        assertEquals(MaskTool.ERASE, model.editorRepository.currentMaskTool());

        activity.findViewById(R.id.invertMaskButton).performClick();
        EditorHost.settle();
        list.getChildAt(0).performClick();
        scene(activity);
        list.getChildAt(2).performClick();
        scene(activity);
        stroke(stopFrame);
        activity.findViewById(R.id.bottomToolbarPositiveButton).performClick();
        assertEquals(R.id.scene_effects, scene(activity));
        assertTrue(list.getAdapter() instanceof EffectsAdapter);
        assertTrue(model.editorRepository.maskEdited);
    }

    /** An effect applied after the invert button runs over the video with the subject's mask inverted. */
    @Test
    @Config(shadows = {ShadowEffect.class, ShadowSurfaceEncoder.class, ShadowSurfaceEncoder.Egl.class, ShadowSurfaceEncoder.EglExt.class})
    public void anEffectAppliedAfterInvertTakesTheInvertedMask() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        ((GLVideoView) activity.findViewById(R.id.videoView)).renderer.onSurfaceChanged(null, 320, 240);
        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(1).performClick();
        EditorHost.settle();
        panel.getChildAt(2).performClick();
        EditorHost.settle();
        activity.findViewById(R.id.invertMaskButton).performClick();
        EditorHost.settle();
        Mask mask = model.editorRepository.getMask().mask;
        float centre = mask.buffer.duplicate().order(ByteOrder.nativeOrder()).getFloat(4 * ((mask.size.getHeight() / 2) * mask.size.getWidth() + mask.size.getWidth() / 2));
        MediaFormat encoded = MediaFormat.createVideoFormat("video/avc", 320, 240);
        encoded.setLong(MediaFormat.KEY_DURATION, 33_333L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(new VideoEffects(activity).getEffectedFile().getAbsolutePath()), encoded, new byte[8]);
        List<Integer> alphas = new ArrayList<>();
        model.editorRepository.getOverlayState().observeForever(player -> {
            if (player.displayFrame != null && model.editorRepository.getLoading2().getValue()) alphas.add(Color.alpha(player.displayFrame.getPixel(160, 120)));
        });

        activity.findViewById(R.id.applyFxButton).performClick();
        for (int i = 0; i < 3000 && (alphas.isEmpty() || model.editorRepository.getLoading2().getValue()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        assertTrue(centre + " " + alphas, alphas.contains(255 - Math.round(255 * Math.max(0f, Math.min(1f, centre)))));
    }

    /** A brush stroke on the stop frame: a finger's down, two moves and up. */
    private static void stroke(StopFrameView stopFrame) {
        long t = SystemClock.uptimeMillis();
        float x = stopFrame.getWidth() / 2f;
        float y = stopFrame.getHeight() / 2f;
        stopFrame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 20f, y - 20f, 0));
        stopFrame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 10f, y - 10f, 0));
        stopFrame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        stopFrame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        EditorHost.settle();
    }
}
