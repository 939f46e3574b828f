/*
 * Spaces grid items using a single dimension resource, grid_1, read lazily through three
 * providers. When an adapter is attached, every item gets the start spacing on its start side (the
 * right in right-to-left layouts, otherwise the left) and vertical spacing above and below it. The
 * first and last adapter positions then have their left or right side overridden with the end
 * spacing.
 */
package ui.decoration;

import panel.EffectsDecoration;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import locale.RtlSupport;
import app.gl2.GlUtilsKt;

public final class GridSpacingDecoration extends EffectsDecoration {
    public final Context context;
    /**
     * All three spacings read the same grid_1 dimension. Each is resolved once, on its first
     * getValue, from the context passed to the constructor.
     */
    public final Lazy verticalSpacing = LazyKt.lazy(new GridUnitProvider(this));
    public final Lazy startSpacing = LazyKt.lazy(new GridUnitProvider(this));
    public final Lazy endSpacing = LazyKt.lazy(new GridUnitProvider(this));

    // Resolves the grid_1 dimension lazily from the decoration's context
    public static final class GridUnitProvider extends Lambda implements Function0 {
        public final GridSpacingDecoration owner;

        public GridUnitProvider(GridSpacingDecoration gridSpacingDecoration) {
            super(0);
            this.owner = gridSpacingDecoration;
        }

        @Override
        public Object invoke() {
            return Integer.valueOf(this.owner.context.getResources().getDimensionPixelOffset(R.dimen.grid_1));
        }
    }

    public GridSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter the rect is not changed at all.
        if (adapter != null) {
            IntRange intRangeUntil = RangesKt.until(0, adapter.getItemCount());
            // The start edge is on the right in right-to-left layouts
            if (RtlSupport.isRtl()) {
                rect.right = ((Number) this.startSpacing.getValue()).intValue();
            } else {
                rect.left = ((Number) this.startSpacing.getValue()).intValue();
            }
            rect.top = ((Number) this.verticalSpacing.getValue()).intValue();
            rect.bottom = ((Number) this.verticalSpacing.getValue()).intValue();
            // These overrides write left and right directly rather than the start side. Because of
            // the else-if, a single item, which is both first and last at position 0, gets only
            // the left override.
            if (position == intRangeUntil.getFirst()) {
                rect.left = ((Number) this.endSpacing.getValue()).intValue();
            } else if (position == intRangeUntil.getLast()) {
                rect.right = ((Number) this.endSpacing.getValue()).intValue();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Drawing a transparent color with the default source-over blending leaves the canvas
        // unchanged.
        canvas.drawColor(Color.TRANSPARENT);
    }
}
