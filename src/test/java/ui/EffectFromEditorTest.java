package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.EditorHost;
import app.editor.VideoEditorFragment;

/**
 * (its catalog part) from the editor as the gallery opens it: the effects panel lists the
 * catalog's collection, a tap opens it onto its effects, and a tap on one selects it for the
 * effect toolbar (applying it: ApplyEffectFromStartTest). Nothing is applied yet, so no tile
 * shows the applied badge: the eraser's and the effects' tiles, whose holders never show it, keep
 * it hidden. Every tile's title lies below its icon.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectFromEditorTest extends EditorHost {
    @Test
    public void aCollectionOpensOntoItsEffectWhichTheToolbarTakes() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        assertEquals(2, panel.getAdapter().getItemCount());
        assertEquals("popular", ((TextView) panel.getChildAt(1).findViewById(R.id.titleView)).getText().toString());

        panel.getChildAt(1).performClick();
        EditorHost.settle();
        // Its effects with their info in the app: glow and blur.
        assertEquals(4, panel.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(View.GONE, panel.getChildAt(i).findViewById(R.id.badgeView).getVisibility());
            // Each tile's title reads below its icon, not over it.
            View tile = panel.getChildAt(i);
            assertTrue(tile.findViewById(R.id.titleView).getTop() >= tile.findViewById(R.id.iconBackground).getBottom());
        }
        panel.getChildAt(3).performClick();
        EditorHost.settle();

        MasterViewModel model = ((VideoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")).getMasterViewModel();
        ViewEvent.ShowToolbar shown = (ViewEvent.ShowToolbar) model.editorRepository.viewEvent.getValue();
        assertEquals("blur", shown.effectId);
        // The effect's collection is the one it is listed under.
        PanelItem.EffectItem blur = (PanelItem.EffectItem) ((EffectsAdapter) panel.getAdapter()).getCurrentList().get(3);
        assertEquals("popular", model.effectsState.findEffectCollection(blur).collection.collectionId);
    }
}
