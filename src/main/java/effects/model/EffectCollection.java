/*
 * Pairs a CollectionInfo with the EffectInfo list it holds, as a value whose equals, hashCode and
 * toString cover both fields.
 */
package effects.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import effects2.EffectInfo;

public final class EffectCollection {
    public final CollectionInfo collection;
    public final List<EffectInfo> effects;

    public EffectCollection(CollectionInfo collection, List<EffectInfo> effects) {
        this.collection = collection;
        this.effects = effects;
    }

    /**
     * Field comparisons go through areEqual, so null fields compare without throwing.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EffectCollection)) {
            return false;
        } else {
            EffectCollection that = (EffectCollection)other;
            if (!Intrinsics.areEqual(this.collection, that.collection)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.effects, that.effects);
            }
        }
    }

    /**
     * Both fields must be non-null here; continuing the CollectionInfo example, a hash of 962 with
     * an empty effects list gives 962*31 + 1 = 29823.
     */
    public int hashCode() {
        int result = this.collection.hashCode();
        return result * 31 + this.effects.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("EffectCollection(collection=");
        builder.append(this.collection).append(", effects=");
        return builder.append(this.effects).append(')').toString();
    }
}
