/*
 * Matches MediaListItem rows by getStableId and treats them as unchanged only when equals holds;
 * because EmptyItem's id is null, any two EmptyItem rows count as the same item.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;


public final class MediaItemDiffCallback extends DiffUtil.ItemCallback {
    public static final MediaItemDiffCallback INSTANCE = new MediaItemDiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((MediaListItem) oldItem, (MediaListItem) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(((MediaListItem) oldItem).getStableId(), ((MediaListItem) newItem).getStableId());
    }
}
