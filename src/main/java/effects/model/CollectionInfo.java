/*
 * Immutable value describing an effect collection by an id string, an optional thumbnail Uri and a
 * list of effect ids. equals and hashCode cover all three fields. toString prints the id wrapped
 * as CollectionId(value=...).
 */
package effects.model;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import java.util.List;

import effects2.EffectId;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CollectionInfo {
   public final String id;
   public final Uri thumbnail;
   public final List<EffectId> effectIds;

    /**
     * The marker argument is ignored, and the fields are stored as given.
     */
    public CollectionInfo(String collectionId, Uri thumbnail, List<EffectId> effectIds, DefaultConstructorMarker marker) {
        this.id = collectionId;
        this.thumbnail = thumbnail;
        this.effectIds = effectIds;
    }

    /**
     * Uses areEqual for each field, so a null thumbnail compares without throwing.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CollectionInfo)) {
            return false;
        } else {
            CollectionInfo that = (CollectionInfo)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnail, that.thumbnail)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.effectIds, that.effectIds);
            }
        }
    }

    /**
     * Needs a non-null id and effectIds, while a null thumbnail counts as 0; with an id hash of 1,
     * no thumbnail and an empty list (hash 1), the result is (1*31 + 0)*31 + 1 = 962.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        int thumbnailHash;
        if (this.thumbnail == null) {
            thumbnailHash = 0;
        } else {
            thumbnailHash = this.thumbnail.hashCode();
        }

        result = (result * 31 + thumbnailHash) * 31;
        result += this.effectIds.hashCode();
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("CollectionInfo(id=");
        builder.append((Object) ("CollectionId(value=" + this.id + ")")).append(", thumbnail=").append(this.thumbnail).append(", effectIds=");
        return builder.append(this.effectIds).append(')').toString();
    }
}
