/*
 * Immutable record of a tracked query: its id, its spec, its last-use time and its complete and
 * active flags. A change means a new instance, as markComplete builds, and equality compares all
 * five fields by value.
 */
package tracking;

import query.QuerySpec;

public final class TrackedQuery {

    public final long id;
    public final QuerySpec querySpec;
    public final long lastUse;
    public final boolean complete;
    public final boolean active;

    public TrackedQuery(long id, QuerySpec querySpec, long lastUse, boolean complete, boolean active) {
        this.id = id;

        // A spec that loads all data is accepted only if it is the default spec, so any tracked
        // all-data query is the default one. A null querySpec fails here with
        // NullPointerException.
        if (querySpec.loadsAllData() && !querySpec.isDefault()) {
            throw new IllegalArgumentException(
                    "Can't create TrackedQuery for a non-default query that" + " loads all data");
        }

        this.querySpec = querySpec;
        this.lastUse = lastUse;
        this.complete = complete;
        this.active = active;
    }

    public TrackedQuery markComplete() {
        // Copies every field except complete, which becomes true. Calling it on a query that is
        // already complete returns a new, equal object.
        return new TrackedQuery(this.id, this.querySpec, this.lastUse, true, this.active);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The exact class is compared rather than using instanceof. Because the class is final,
        // this matches every TrackedQuery.
        if (o == null || o.getClass() != TrackedQuery.class) return false;
        TrackedQuery t = (TrackedQuery) o;
        return id == t.id
                && querySpec.equals(t.querySpec)
                && lastUse == t.lastUse
                && complete == t.complete
                && active == t.active;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares, using the factor 31, so equal queries
        // always share a hash code.
        int result = Long.valueOf(id).hashCode();
        result = 31 * result + querySpec.hashCode();
        result = 31 * result + Long.valueOf(lastUse).hashCode();
        result = 31 * result + Boolean.valueOf(complete).hashCode();
        result = 31 * result + Boolean.valueOf(active).hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TrackedQuery{"
                + "id="
                + id
                + ", querySpec="
                + querySpec
                + ", lastUse="
                + lastUse
                + ", complete="
                + complete
                + ", active="
                + active
                + '}';
    }
}
