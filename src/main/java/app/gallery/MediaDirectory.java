/*
 * Immutable value record describing one media folder: its id as a bare long, a name, a uri, an
 * item count and a modification date. equals and toString go through DirectoryId's static helpers,
 * so ids compare and print exactly as a DirectoryId wrapper would, without allocating one.
 */
package app.gallery;

import app.effects.HashUtil;


import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaDirectory {
    public final long directoryId;
    public final String name;
    public final String uri;
    public final int itemCount;
    public final Date dateModified;

    public MediaDirectory(long directoryId, String name, String uri, int itemCount, Date dateModified, DefaultConstructorMarker marker) {
        this.directoryId = directoryId;
        this.name = name;
        this.uri = uri;
        this.itemCount = itemCount;
        this.dateModified = dateModified;
    }

    public final int hashCode() {
        // Builds a 31-based fold over directoryId, name and uri, hands it with itemCount to
        // HashUtil.hashCombine, and then adds the date's hash. Every field that equals compares
        // goes into the hash. name, uri and dateModified must be non-null, or this throws.
        return this.dateModified.hashCode() + HashUtil.hashCombine(this.itemCount, (((Long.hashCode(this.directoryId) * 31) + this.name.hashCode()) * 31 + this.uri.hashCode()) * 31, 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaDirectory)) {
            return false;
        }
        MediaDirectory mediaDirectory = (MediaDirectory) obj;
        // Field order matches the hash; the id check goes through DirectoryId.valuesEqual so it
        // stays in step with the wrapper's own equals.
        if (!DirectoryId.valuesEqual(this.directoryId, mediaDirectory.directoryId) || !Intrinsics.areEqual(this.name, mediaDirectory.name) || !Intrinsics.areEqual(this.uri, mediaDirectory.uri) || this.itemCount != mediaDirectory.itemCount || !Intrinsics.areEqual(this.dateModified, mediaDirectory.dateModified)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaDirectory(id=");
        // The id is printed in wrapper form, giving for example
        // "MediaDirectory(id=DirectoryId(value=5), name=...".
        sb.append((Object) DirectoryId.formatValue(this.directoryId));
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", uri=");
        sb.append(this.uri);
        sb.append(", itemCount=");
        sb.append(this.itemCount);
        sb.append(", dateModified=");
        sb.append(this.dateModified);
        sb.append(')');
        return sb.toString();
    }
}
