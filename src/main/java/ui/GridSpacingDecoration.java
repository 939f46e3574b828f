/*
 * Sets each effects-panel item's offsets according to its EffectsAdapter view type. Four dimension
 * values are read lazily from the context's resources on first use and then reused. Every item
 * gets equal top and bottom spacing. A type-dependent gap goes on the leading side, which is the
 * left or, in right-to-left layouts, the right. The first and last adapter positions then have
 * their left and right offsets, respectively, replaced with the edge gap.
 */
package ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;

import app.ui.base.BaseViewHolder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import app.gl2.GlUtilsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import locale.RtlSupport;
import kotlin.ranges.IntRange;

public final class GridSpacingDecoration extends panel.EffectsDecoration {

    public final Context context;

    /**
     * Each Lazy resolves its dimension once, on first getValue, and boxes the pixel offset as an
     * Integer that getItemOffsets unboxes. Three of them read grid_1, and only smallSpacing reads
     * grid_0_25.
     */
    public final Lazy verticalSpacing;
    public final Lazy edgeSpacing;
    public final Lazy smallSpacing;
    public final Lazy itemSpacing;

    {
        // This initializer runs before the constructor assigns context. That works only because
        // the lambdas read context when they are invoked during layout, not when they are created.
        class VerticalSpacing extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                return context.getResources().getDimensionPixelOffset(R.dimen.grid_1);
            }

            VerticalSpacing() {
                super(0);
            }
        }

        this.verticalSpacing = LazyKt.lazy(new VerticalSpacing());

        class EdgeSpacing extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                return context.getResources().getDimensionPixelOffset(R.dimen.grid_1);
            }

            EdgeSpacing() {
                super(0);
            }
        }

        this.edgeSpacing = LazyKt.lazy(new EdgeSpacing());

        class SmallSpacing extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                return context.getResources().getDimensionPixelOffset(R.dimen.grid_0_25);
            }

            SmallSpacing() {
                super(0);
            }
        }

        this.smallSpacing = LazyKt.lazy(new SmallSpacing());

        class ItemSpacing extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                return context.getResources().getDimensionPixelOffset(R.dimen.grid_1);
            }

            ItemSpacing() {
                super(0);
            }
        }

        this.itemSpacing = LazyKt.lazy(new ItemSpacing());
    }


    public GridSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter attached, outRect is left as it was passed in.
        if (adapter != null) {
            int holderType = holder.getItemViewType();
            // Covers positions 0 until itemCount; with 10 items, the first is 0 and the last is 9.
            IntRange adapterRange = GlUtilsKt.intRangeUntil(0, adapter.getItemCount());
            outRect.top = (Integer) this.verticalSpacing.getValue();
            outRect.bottom = (Integer) this.verticalSpacing.getValue();
            Integer holderTypeValue = holderType;
            // Uses the same lookup as EffectsAdapter.onCreateViewHolder, so an unknown view type
            // falls back to ERASER and gets the small spacing.
            EffectsAdapter.ItemType fallback = EffectsAdapter.ItemType.values()[0];
            EffectsAdapter.ItemType[] types = EffectsAdapter.ItemType.values();
            int length = types.length;
            int index = 0;
            EffectsAdapter.ItemType match;
            while (true) {
                if (index >= length) {
                    match = null;
                    break;
                }
                match = types[index];
                if (Intrinsics.areEqual(match.getValue(), holderTypeValue)) {
                    break;
                }
                index++;
            }
            EffectsAdapter.ItemType type;
            type = match != null ? match : fallback;
            int spacing;
            switch (type) {
                case ERASER:
                    spacing = (Integer) this.smallSpacing.getValue();
                    break;
                case FINDS:
                    spacing = (Integer) this.itemSpacing.getValue();
                    break;
                case EFFECT: {
                    // Effects inside the "See more" collection get the item spacing. All other
                    // effects, including a holder that has not been bound yet, get the small
                    // spacing.
                    PanelItem.EffectItem item = (PanelItem.EffectItem) ((BaseViewHolder) holder).item;
                    String collectionId = null;
                    if (item != null) {
                        collectionId = item.collectionId;
                    }
                    if (collectionId != null && Intrinsics.areEqual(collectionId, "See more")) {
                        spacing = (Integer) this.itemSpacing.getValue();
                    } else {
                        spacing = (Integer) this.smallSpacing.getValue();
                    }
                    break;
                }
                case COLLECTION:
                    spacing = (Integer) this.itemSpacing.getValue();
                    break;
                case EXPAND_MORE:
                    spacing = (Integer) this.itemSpacing.getValue();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // The type spacing goes on the leading side: the right in right-to-left layouts and
            // the left otherwise.
            if (RtlSupport.isRtl()) {
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
            }

            int position = holder.getBindingAdapterPosition();
            int boundary = adapterRange.getFirst();
            // The first position overwrites left with the edge gap, and the last position
            // overwrites right. Because of the else, a single-item list gets only the left edge.
            // For example, with 5 items, position 4 gets right set to the edge spacing. In
            // right-to-left layouts the edges still go on the physical left and right.
            if (position == boundary) {
                outRect.left = (Integer) this.edgeSpacing.getValue();
            } else {
                boundary = adapterRange.getLast();
                if (position == boundary) {
                    outRect.right = (Integer) this.edgeSpacing.getValue();
                }
            }
        }
    }

}
