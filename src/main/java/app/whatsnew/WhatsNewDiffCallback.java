/*
 * Tells the list differ when two page models are the same page and when they render the same.
 */
package app.whatsnew;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/** Diff callback for comparing whats new items. */
public final class WhatsNewDiffCallback extends DiffUtil.ItemCallback {
    public static final WhatsNewDiffCallback INSTANCE = new WhatsNewDiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((WhatsNewItemModel) oldItem, (WhatsNewItemModel) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        WhatsNewItemModel oldModel = (WhatsNewItemModel) oldItem;
        WhatsNewItemModel newModel = (WhatsNewItemModel) newItem;
        // Identity is the page's position index, so a page with changed text but the same index is
        // treated as updated rather than replaced.
        return oldModel.index == newModel.index;
    }
}
