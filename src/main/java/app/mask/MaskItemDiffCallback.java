package app.mask;

import androidx.recyclerview.widget.p_2;

/**
 * Lets the list diff match mask rows by id and decide whether a matched row needs rebinding.
 */
public final class MaskItemDiffCallback extends p_2.e_2 {
    public static final MaskItemDiffCallback INSTANCE = new MaskItemDiffCallback();

    @Override
    public boolean a(Object o, Object o2) {
        MaskItem maskItem = (MaskItem) o;
        MaskItem maskItem2 = (MaskItem) o2;

        return util.Objects2.areEqual(maskItem, maskItem2);
    }

    @Override
    public boolean b(Object o, Object o2) {
        MaskItem maskItem = (MaskItem) o;
        MaskItem maskItem2 = (MaskItem) o2;

        return util.Objects2.areEqual(maskItem.getId(), maskItem2.getId());
    }
}
