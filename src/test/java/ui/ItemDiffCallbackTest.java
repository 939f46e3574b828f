/*
 * Checks ItemDiffCallback's two questions on panel rows: areItemsTheSame matches by row kind and
 * id, and areContentsTheSame compares the other fields.
 */
package ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The effects panel list matches rows by kind and id, and rebinds a matched row only when a field changed. */
@RunWith(RobolectricTestRunner.class)
public class ItemDiffCallbackTest {

    private static PanelItem.EffectItem effect(String id, boolean selected) {
        // Only id and selected vary, so rows built with the same arguments have equal contents.
        return new PanelItem.EffectItem(id, "dev", "c1", null, "Name", Uri.parse("file:///icon.png"), 0,
                false, selected, false, false, false, false, null, Collections.emptyList(), true, null);
    }

    @Test
    public void sameEffectWithAChangedFlagIsTheSameRowWithNewContent() {
        PanelItem.EffectItem before = effect("e1", false);
        PanelItem.EffectItem after = effect("e1", true);

        assertTrue(ItemDiffCallback.INSTANCE.areItemsTheSame(before, after));
        assertFalse(ItemDiffCallback.INSTANCE.areContentsTheSame(before, after));
        // A separately built row with equal fields counts as the same content, so the comparison
        // goes by value, not identity.
        assertTrue(ItemDiffCallback.INSTANCE.areContentsTheSame(before, effect("e1", false)));
    }

    @Test
    public void rowsOfOtherKindsOrIdsAreDifferentRows() {
        PanelItem.EraserItem eraser = new PanelItem.EraserItem("e1", 1, 2, false, null);

        assertFalse(ItemDiffCallback.INSTANCE.areItemsTheSame(effect("e1", false), effect("e2", false)));
        // Kind is checked in both directions: an eraser and an effect that share id e1 are still
        // different rows.
        assertFalse(ItemDiffCallback.INSTANCE.areItemsTheSame(effect("e1", false), eraser));
        assertFalse(ItemDiffCallback.INSTANCE.areItemsTheSame(eraser, effect("e1", false)));
        // Erasers match by id alone; their differing other fields don't matter here.
        assertTrue(ItemDiffCallback.INSTANCE.areItemsTheSame(eraser, new PanelItem.EraserItem("e1", 3, 4, true, null)));
    }
}
