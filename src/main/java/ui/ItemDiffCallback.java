/*
 * Tells RecyclerView's DiffUtil how two lists of PanelItem rows relate. areItemsTheSame matches
 * rows by kind and id, so a row can be moved or updated in place. areContentsTheSame, which
 * DiffUtil asks only for matched pairs, decides whether the row must be rebound.
 */
package ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    /**
     * Holds no state, so one shared instance can serve every list.
     */
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Uses each kind's full equals, so a change to any field, even isSelected alone, counts as
        // a content change.
        return Intrinsics.areEqual((PanelItem) oldItem, (PanelItem) newItem);
    }

    // Two items are the same entry when they are of the same kind and share an id.
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        PanelItem oldPanelItem = (PanelItem) oldItem;
        PanelItem newPanelItem = (PanelItem) newItem;
        if (oldPanelItem instanceof PanelItem.CollectionItem) {
            if (!(newPanelItem instanceof PanelItem.CollectionItem) || !Intrinsics.areEqual(((PanelItem.CollectionItem) oldPanelItem).collectionId, ((PanelItem.CollectionItem) newPanelItem).collectionId)) {
                return false;
            }
        } else if (oldPanelItem instanceof PanelItem.EffectItem) {
            if (!(newPanelItem instanceof PanelItem.EffectItem) || !Intrinsics.areEqual(((PanelItem.EffectItem) oldPanelItem).effectId, ((PanelItem.EffectItem) newPanelItem).effectId)) {
                return false;
            }
        } else {
            // A null old item fails all three checks and ends here.
            if (!(oldPanelItem instanceof PanelItem.EraserItem)) {
                throw new NoWhenBranchMatchedException();
            }
            if (!(newPanelItem instanceof PanelItem.EraserItem) || !Intrinsics.areEqual(((PanelItem.EraserItem) oldPanelItem).effectId, ((PanelItem.EraserItem) newPanelItem).effectId)) {
                return false;
            }
        }
        return true;
    }
}
