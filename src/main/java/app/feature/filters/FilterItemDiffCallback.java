/*
 * Tells DiffUtil how to compare filter rows: rows match by id, and a matched row rebinds only when
 * the rows are not equal by value.
 */
package app.feature.filters;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemDiffCallback extends DiffUtil.ItemCallback {
    public static final FilterItemDiffCallback INSTANCE = new FilterItemDiffCallback();

    // Same content
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // For example, flipping only isSelected keeps the id, so the row counts as the same item
        // with changed contents and is rebound in place rather than moved.
        return Intrinsics.areEqual((FilterItem) oldItem, (FilterItem) newItem);
    }

    // Same item
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        FilterItem filterItem = (FilterItem) oldItem;
        FilterItem filterItem2 = (FilterItem) newItem;
        return Intrinsics.areEqual(filterItem.getId(), filterItem2.getId());
    }
}
