package ui;

import m3.Objects2;
import wa.NoWhenBranch;

/**
 * Holds no state, so the single shared INSTANCE can serve every list.
 */
public final class ItemDiffCallback extends androidx.recyclerview.widget.p_2.e_2 {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    @Override
    public boolean a(Object oldItem, Object newItem) {
        // Compares every field. A flag change such as isSelected makes this false while b still
        // reports the same entry.
        return Objects2.equal((PanelItem) oldItem, (PanelItem) newItem);
    }

    // Two items are the same entry when they are of the same kind and share an id.
    @Override
    public boolean b(Object oldItem, Object newItem) {
        // Both casts throw ClassCastException if the list holds anything but PanelItem.
        PanelItem oldPanelItem = (PanelItem) oldItem;
        PanelItem newPanelItem = (PanelItem) newItem;
        if (oldPanelItem instanceof PanelItem.CollectionItem) {
            if (!(newPanelItem instanceof PanelItem.CollectionItem) || !Objects2.equal(((PanelItem.CollectionItem) oldPanelItem).collectionId, ((PanelItem.CollectionItem) newPanelItem).collectionId)) {
                return false;
            }
        } else if (oldPanelItem instanceof PanelItem.EffectItem) {
            if (!(newPanelItem instanceof PanelItem.EffectItem) || !Objects2.equal(((PanelItem.EffectItem) oldPanelItem).effectId, ((PanelItem.EffectItem) newPanelItem).effectId)) {
                return false;
            }
        } else {
            if (!(oldPanelItem instanceof PanelItem.Eraser)) {
                // Only the three known kinds are handled. Any other subclass ends here.
                throw new NoWhenBranch();
            }
            if (!(newPanelItem instanceof PanelItem.Eraser) || !Objects2.equal(((PanelItem.Eraser) oldPanelItem).effectId, ((PanelItem.Eraser) newPanelItem).effectId)) {
                return false;
            }
        }
        return true;
    }
}
