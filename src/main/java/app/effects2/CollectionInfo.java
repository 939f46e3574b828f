/*
 * Value type describing a collection of effects: its id, an optional thumbnail and an ordered list
 * of effect ids. displayId repeats the id, and equality, hashing and text use the other three
 * fields.
 */
package app.effects2;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionInfo {

  public final String collectionId;
  public final Uri thumbnail;
  public final List<EffectId> effectIds;
  public final String displayId;

  /**
   * The marker argument is ignored, and displayId is taken from collectionId, so the two fields
   * always hold the same reference.
   */
  public CollectionInfo(String collectionId, Uri thumbnail, List effectIds, DefaultConstructorMarker marker) {
    this.collectionId = collectionId;
    this.thumbnail = thumbnail;
    this.effectIds = effectIds;
    this.displayId = this.collectionId;
  }

  /**
   * Leaving displayId out of the comparison is sound because it always matches collectionId.
   */
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof CollectionInfo)) {
      return false;
    } else {
      CollectionInfo that = (CollectionInfo)other;
      if(!Intrinsics.areEqual(this.collectionId, that.collectionId)) {
        return false;
      } else if(!Intrinsics.areEqual(this.thumbnail, that.thumbnail)) {
        return false;
      } else if(!Intrinsics.areEqual(this.effectIds, that.effectIds)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public int hashCode() {
    int result = this.collectionId.hashCode() * 31;
    // Only thumbnail may be null here, and a null adds 0. For example, id hash 1, null thumbnail
    // and list hash 7 give (1*31 + 0)*31 + 7 = 968.
    result = (result + (this.thumbnail == null ? 0 : this.thumbnail.hashCode())) * 31;
    return this.effectIds.hashCode() + result;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CollectionInfo(id=");
    // The id is wrapped as CollectionId(value=...) even though the field is a plain String.
    sb.append("CollectionId(value=" + this.collectionId + ")");
    sb.append(", thumbnail=");
    sb.append(this.thumbnail);
    sb.append(", effectIds=");
    sb.append(this.effectIds);
    sb.append(')');
    return sb.toString();
  }
}
