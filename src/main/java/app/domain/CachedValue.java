/*
 * Immutable pair of a value, which may be null, and a flag saying whether it came from a cache,
 * with value-based equality, hashing and text form.
 */
package app.domain;

import kotlin.jvm.internal.Intrinsics;

public final class CachedValue<T> {
    public final T value;
    public final boolean isCached;

    public CachedValue(T content, boolean cached) {
        this.value = content;
        this.isCached = cached;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CachedValue)) {
                return false;
            }
            CachedValue cachedValue = (CachedValue) obj;
            // Values are compared null-safely with equals, so two nulls match, and the flags must
            // be equal as well.
            if (!Intrinsics.areEqual(this.value, cachedValue.value) || this.isCached != cachedValue.isCached) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        T content = this.value;
        // The value's hash times 31, plus 1 when cached: null and cached gives 1, null and not
        // cached gives 0.
        return ((content == null ? 0 : content.hashCode()) * 31) + (this.isCached ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CachedValue(value=");
        builder.append(this.value);
        builder.append(", isCached=");
        builder.append(this.isCached);
        builder.append(')');
        return builder.toString();
    }
}
