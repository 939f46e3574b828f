package app.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.EditorHost;
import editor.EditorScreen;
import editor.MaskTool;

/**
 * E9 from the editor as the gallery opens it: the mask button opens mask editing (mask_settings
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
        return EditorHost.editor(activity).getBinding().motionLayout.getCurrentState();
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

    /** E9: the invert button of an effect whose mask can be inverted (glow) shows when the mask is inverted. */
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
}
