/*
 * Wraps one effect id string as a value: two EffectIds are equal when their strings are equal, and
 * formatValue renders a raw string as EffectId(value=…) without creating an instance.
 */
package effects2;

import kotlin.jvm.internal.Intrinsics;

public final class EffectId {
    public final String value;

    public EffectId(String text) {
        this.value = text;
    }

    public static String formatValue(String text) {
        return "EffectId(value=" + text + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EffectId && Intrinsics.areEqual(this.value, ((EffectId) obj).value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return formatValue(this.value);
    }
}
