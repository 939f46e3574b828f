/*
 * Tells the list adapter how to compare mask rows: the same row when ids match, unchanged content
 * when the items are equal under MaskItem.equals. Both arguments are cast to MaskItem, so any
 * other object throws ClassCastException.
 */
package app.mask;

import androidx.recyclerview.widget.DiffUtil;

public final class MaskItemDiffCallback extends DiffUtil.ItemCallback {
    public static final MaskItemDiffCallback INSTANCE = new MaskItemDiffCallback();

    @Override
    public boolean areContentsTheSame(Object o, Object o2) {
        MaskItem maskItem = (MaskItem) o;
        MaskItem maskItem2 = (MaskItem) o2;

        return kotlin.jvm.internal.Intrinsics.areEqual(maskItem, maskItem2);
    }

    @Override
    public boolean areItemsTheSame(Object o, Object o2) {
        MaskItem maskItem = (MaskItem) o;
        MaskItem maskItem2 = (MaskItem) o2;

        return kotlin.jvm.internal.Intrinsics.areEqual(maskItem.getId(), maskItem2.getId());
    }
}
