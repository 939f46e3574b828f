package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.EditorHost;
import editor.EditorScreen;

/**
 * E7 up to its screen, from the editor as the gallery opens it: the catalog's glow (it has
 * settings) picked in its collection, then a tap on it with its tune button shown opens the effect settings (the
 * settings panel attached, the effects list released, effect_settings at the backend). Loading
 * the settings needs the native effect's settings config, which the host has not got.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectSettingsFromEditorTest extends EditorHost {
    @Test
    public void theTuneButtonOpensThePickedEffectsSettings() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(1).performClick();
        EditorHost.settle();
        panel.getChildAt(2).performClick();
        EditorHost.settle();
        // The picked effect shows its tune button; a tap on it opens the settings.
        assertEquals(android.view.View.VISIBLE, panel.getChildAt(2).findViewById(R.id.tuneEffectButton).getVisibility());
        panel.getChildAt(2).performClick();
        EditorHost.settle();

        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        assertEquals(EditorScreen.EFFECT_SETTINGS, model.editorRepository.editorScreen().getValue());
        assertTrue(model.effectSettingsPanel.isAttached());
        assertNull(panel.getAdapter());
        assertTrue(EditorHost.analyticsReached("effect_settings"));
    }
}
