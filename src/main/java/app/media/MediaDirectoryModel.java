package app.media;

import android.support.v4.media.b_2;

import androidx.recyclerview.widget.t_2;

import app.effects.HashUtil;

import app.gallery.DirectoryId;

import app.hash.HashCombiner;

import app.main.CoroutineUtilsKt;

import app.ui.base.UiText;

import app.util.Objects2;

/**
 * Row model for one media directory. equals and hashCode cover id, name, uri, itemCount and
 * selected, so a change in selection or count makes two models unequal.
 */
public final class MediaDirectoryModel {

	public final boolean selected;
	public final long id;

	public MediaDirectoryModel(long id, UiText name, String uri, int itemCount, boolean isSelected,
			CoroutineUtilsKt ignored) {
		this.id = id;
		this.name = name;
		this.uri = uri;
		this.itemCount = itemCount;
		this.selected = isSelected;
	}

	/**
	 * Folds the fields in that order with factor 31 and adds 1 when selected; name must be
	 * non-null.
	 */
	@Override
	public int hashCode() {
		return (this.selected ? 1 : 0) + HashUtil
		.hashCombine(this.itemCount,
		             HashCombiner.combine(this.uri,
		                            (this.name.hashCode() +
		                             (Long.hashCode(this.id) * 31)) * 31,
		                            31),
		             31);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MediaDirectoryModel)) {
			return false;
		}
		MediaDirectoryModel mediaDirectoryModel = (MediaDirectoryModel) obj;
		if (!DirectoryId.valuesEqual(this.id, mediaDirectoryModel.id)) {
			return false;
		}
		if (!Objects2.areEqual(this.name, mediaDirectoryModel.name)) {
			return false;
		}
		if (!Objects2.areEqual(this.uri, mediaDirectoryModel.uri)) {
			return false;
		}
		if (this.itemCount != mediaDirectoryModel.itemCount) {
			return false;
		}
		if (this.selected != mediaDirectoryModel.selected) {
			return false;
		}
		return true;
	}

	public final String uri;
	public final UiText name;
	public final int itemCount;


	@Override
	public String toString() {
		StringBuilder a = b_2.a("MediaDirectoryModel(id=");
		a.append((Object) DirectoryId.formatValue(this.id));
		a.append(", name=");
		a.append(this.name);
		a.append(", uri=");
		a.append(this.uri);
		a.append(", itemCount=");
		a.append(this.itemCount);
		a.append(", isSelected=");
		return t_2.a(a, this.selected, ')');
	}
}
