package feed;

import h8.a0_2;

import r4.l_2;

/**
 * Value type whose equality covers name, link and avatar together.
 */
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
        if (!m3.a_2.c(this.name, author.name) || !m3.a_2.c(this.link, author.link) || !m3.a_2.c(this.avatar, author.avatar)) {
            return false;
        }
        return true;
    }

    /**
     * Combines name, link and avatar in that order with factor 31. name and avatar are
     * dereferenced directly, so a null in either throws here.
     */
    public final int hashCode() {
        return this.avatar.hashCode() + a0_2.a(this.link, this.name.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = android.support.v4.media.b_2.a("Author(name=");
        sb.append(this.name);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", avatar=");
        return l_2.a(sb, this.avatar, ')');
    }
}
