package app.feature.filters;

import androidx.recyclerview.widget.p_2;

import util.Objects2;

/**
 * Rows count as the same item when their ids match, and as unchanged only when every field is
 * equal, so a flag change rebinds the row in place.
 */
public final class FilterItemDiffCallback extends p_2.e_2 {
    public static final FilterItemDiffCallback INSTANCE = new FilterItemDiffCallback();

    // Same content
    @Override
    public boolean a(Object oldItem, Object newItem) {
        return Objects2.areEqual((FilterItem) oldItem, (FilterItem) newItem);
    }

    // Same item
    @Override
    public boolean b(Object oldItem, Object newItem) {
        FilterItem filterItem = (FilterItem) oldItem;
        FilterItem filterItem2 = (FilterItem) newItem;
        return Objects2.areEqual(filterItem.getId(), filterItem2.getId());
    }
}
