package app.media;

import androidx.recyclerview.widget.DiffUtil;

import app.util.Objects2;

/**
 * For lists holding only SampleMediaItem, since other items fail the cast. Rows match by id, and
 * contents by full equality.
 */
public final class SampleMediaItemDiffCallback extends DiffUtil.ItemCallback {
    public static final SampleMediaItemDiffCallback INSTANCE = new SampleMediaItemDiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Objects2.areEqual((MediaListItem.SampleMediaItem) oldItem, (MediaListItem.SampleMediaItem) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects2.areEqual(((MediaListItem.SampleMediaItem) oldItem).id, ((MediaListItem.SampleMediaItem) newItem).id);
    }
}
