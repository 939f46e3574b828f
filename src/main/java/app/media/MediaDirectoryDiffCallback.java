/*
 * Tells DiffUtil that two MediaDirectoryModel rows are the same directory when their ids match,
 * and unchanged only when every field is equal. A renamed or recounted directory is therefore
 * updated in place rather than replaced; any other item type fails the cast.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.gallery.DirectoryId;


public final class MediaDirectoryDiffCallback extends DiffUtil.ItemCallback {

	public static final MediaDirectoryDiffCallback INSTANCE = new MediaDirectoryDiffCallback();

	@Override
	public boolean areContentsTheSame(Object oldItem, Object newItem) {
		return Intrinsics.areEqual((MediaDirectoryModel) oldItem, (MediaDirectoryModel) newItem);
	}

	@Override
	public boolean areItemsTheSame(Object oldItem, Object newItem) {
		return DirectoryId.valuesEqual(((MediaDirectoryModel) oldItem).id, ((MediaDirectoryModel) newItem).id);
	}
}
