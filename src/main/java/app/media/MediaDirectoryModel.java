/*
 * Describes one media directory row: its id, display name, uri, item count and selection flag.
 * equals compares all five fields, using DirectoryId.valuesEqual for the id, and hashCode folds
 * the same fields together. Selecting or deselecting a directory therefore yields a model that is
 * not equal to the old one.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import app.effects.HashUtil;

import app.gallery.DirectoryId;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.base.UiText;


public final class MediaDirectoryModel {

	public final boolean selected;
	public final long id;

	public MediaDirectoryModel(long id, UiText name, String uri, int itemCount, boolean isSelected,
			DefaultConstructorMarker ignored) {
		this.id = id;
		this.name = name;
		this.uri = uri;
		this.itemCount = itemCount;
		this.selected = isSelected;
	}

	@Override
	public int hashCode() {
		// Folds id, name and uri with the multiplier 31, passes that and itemCount to
		// HashUtil.hashCombine, then adds 1 when selected; a null name or uri throws
		// NullPointerException.
		return (this.selected ? 1 : 0) + HashUtil
		.hashCombine(this.itemCount,
		             (((this.name.hashCode() +
		                             (Long.hashCode(this.id) * 31)) * 31) + this.uri.hashCode()) * 31,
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
		if (!Intrinsics.areEqual(this.name, mediaDirectoryModel.name)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.uri, mediaDirectoryModel.uri)) {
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
		StringBuilder a = new StringBuilder("MediaDirectoryModel(id=");
		// The id is printed through DirectoryId.formatValue rather than as a bare long.
		a.append((Object) DirectoryId.formatValue(this.id));
		a.append(", name=");
		a.append(this.name);
		a.append(", uri=");
		a.append(this.uri);
		a.append(", itemCount=");
		a.append(this.itemCount);
		a.append(", isSelected=");
		return a.append(this.selected).append(')').toString();
	}
}
