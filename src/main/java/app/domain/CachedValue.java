package app.domain;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pair of a value and a flag. Equality and hash cover both fields, so the same value
 * cached and uncached compares unequal.
 */
public final class CachedValue<T> {
    public final T value;
    public final boolean isCached;

    public CachedValue(T t, boolean z) {
        this.value = t;
        this.isCached = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CachedValue)) {
                return false;
            }
            CachedValue cachedValue = (CachedValue) obj;
            if (!Intrinsics.areEqual(this.value, cachedValue.value) || this.isCached != cachedValue.isCached) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        T t = this.value;
        // A null value hashes as 0; for example, (null, true) hashes to 0*31+1 = 1.
        return ((t == null ? 0 : t.hashCode()) * 31) + (this.isCached ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder c = new StringBuilder("CachedValue(value=");
        c.append(this.value);
        c.append(", isCached=");
        c.append(this.isCached);
        c.append(')');
        return c.toString();
    }
}
