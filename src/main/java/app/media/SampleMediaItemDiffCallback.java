/*
 * Diffs sample entries only: rows are the same item when their id strings are equal, and unchanged
 * when equals holds over all five fields. Casting throws ClassCastException for any other
 * MediaListItem type.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;


public final class SampleMediaItemDiffCallback extends DiffUtil.ItemCallback {
    public static final SampleMediaItemDiffCallback INSTANCE = new SampleMediaItemDiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((MediaListItem.SampleMediaItem) oldItem, (MediaListItem.SampleMediaItem) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(((MediaListItem.SampleMediaItem) oldItem).id, ((MediaListItem.SampleMediaItem) newItem).id);
    }
}
