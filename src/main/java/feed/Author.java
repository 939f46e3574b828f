/*
 * Immutable value holding an author's name, link and avatar, compared field by field with
 * null-safe equality and printed in a fixed Author(...) form.
 */
package feed;

import kotlin.jvm.internal.Intrinsics;

public final class Author {
    public final String avatar;
    public final String link;
    public final String name;

    public Author(String name, String link, String avatar) {
        this.name = name;
        this.link = link;
        this.avatar = avatar;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Author)) {
            return false;
        }
        Author author = (Author) obj;
        if (!Intrinsics.areEqual(this.name, author.name) || !Intrinsics.areEqual(this.link, author.link) || !Intrinsics.areEqual(this.avatar, author.avatar)) {
            return false;
        }
        return true;
    }

    /**
     * Expands to name·961 + link·31 + avatar. For "a", "b" and "c" that is 97·961 + 98·31 + 99 =
     * 96354. Every field is dereferenced here, so hashing needs all three to be non-null, even
     * though equals accepts nulls.
     */
    public final int hashCode() {
        return this.avatar.hashCode() + ((this.name.hashCode() * 31) + this.link.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Author(name=");
        sb.append(this.name);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", avatar=");
        return sb.append(this.avatar).append(')').toString();
    }
}
