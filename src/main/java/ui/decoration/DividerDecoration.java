package ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public DividerDecoration(int orientation, Drawable drawable) {
        this.divider = drawable;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        boolean isNotFirst = true;
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The rect is cleared first, so top is the only side that can be non-zero.
        rect.set(0, 0, 0, 0);
        if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() <= 0) {
            isNotFirst = false;
        }
        // When the layout position is 0 or less, the top stays 0. Otherwise it is 1 pixel,
        // matching the divider height drawn in onDraw.
        rect.top = isNotFirst ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // One divider per child except the last
        int childCount = recyclerView.getChildCount() - 1;
        // With zero or one child, nothing is drawn.
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            int translationY = (int) child.getTranslationY();
            int top = child.getBottom() + translationY;
            // Each divider is 1 pixel tall, starting at the child's translated bottom edge.
            this.divider.setBounds(0, top, recyclerView.getWidth(), top + 1);
            this.divider.draw(canvas);
        }
    }
}
