/*
 * Adds outer spacing only at the ends of a list. A mode of 0 treats the list as horizontal and
 * spaces the left and right sides. Any other mode treats it as vertical and spaces only the top of
 * the first item and the bottom of the last.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int leadingSpacing;
    public final int mode;
    public final int trailingSpacing;

    public EdgeSpacingDecoration(int leadingSpacing, int trailingSpacing, int mode) {
        this.mode = mode;
        this.leadingSpacing = leadingSpacing;
        this.trailingSpacing = trailingSpacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                // Horizontal: the first item uses the trailing spacing on its left, later items the leading one
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // With no adapter the count is 0, so the last-position test compares against -1
                // and no item gets right spacing.
                int itemCount = adapter != null ? adapter.getItemCount() : 0;
                // For example, with 5 items, position 0 gets the trailing spacing on its left and
                // positions 1 to 4 get the leading spacing. Position 4 also gets the trailing
                // spacing on its right.
                rect.left = position > 0 ? this.leadingSpacing : this.trailingSpacing;
                rect.right = position == itemCount + -1 ? this.trailingSpacing : 0;
                return;
            default:
                // Vertical: only the first and last items get outer spacing
                int childPosition = recyclerView.getChildAdapterPosition(view);
                if (childPosition == 0) {
                    rect.top = this.leadingSpacing;
                }
                RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                // A list with one item gets both the leading top and the trailing bottom on that
                // item.
                if (adapter2 != null && childPosition == adapter2.getItemCount() - 1) {
                    rect.bottom = this.trailingSpacing;
                    return;
                }
                return;
        }
    }
}
