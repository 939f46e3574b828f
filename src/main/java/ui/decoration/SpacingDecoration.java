/*
 * Gives every item the same spacing on all four sides, so neighbouring items end up twice that far
 * apart. For example, a spacing of 8 leaves 16 between them. Drawing transparent over the list
 * leaves it visually unchanged.
 */
package ui.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.left = this.spacing;
        rect.top = this.spacing;
        rect.bottom = this.spacing;
        rect.right = this.spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        canvas.drawColor(Color.TRANSPARENT);
    }
}
