/*
 * Immutable tag value with an id and a display name, equal only when both match.
 */
package feed;

import kotlin.jvm.internal.Intrinsics;

public final class Hashtag {
    public final String id;
    public final String name;

    public Hashtag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Hashtag)) {
            return false;
        }
        Hashtag hashtag = (Hashtag) obj;
        if (!Intrinsics.areEqual(this.id, hashtag.id) || !Intrinsics.areEqual(this.name, hashtag.name)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes id·31 + name. For id "a" and name "b" that is 97·31 + 98 = 3105. Both fields
        // must be non-null here, unlike in equals.
        return this.name.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Hashtag(id=");
        sb.append(this.id);
        sb.append(", name=");
        return sb.append(this.name).append(')').toString();
    }
}
