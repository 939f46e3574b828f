/*
 * Pairs an effect id with a list of Setting objects in two final fields, and bases equals,
 * hashCode and toString on both of them.
 */
package effects2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


public final class EffectSettings {
    public final String effectId;
    public final List<Setting<?>> settings;

    public EffectSettings(String effectId, List<? extends Setting<?>> list) {
        this.effectId = effectId;
        this.settings = (List<Setting<?>>) (List) list;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EffectSettings)) {
            return false;
        }
        EffectSettings effectSettings = (EffectSettings) other;
        return Intrinsics.areEqual(this.effectId, effectSettings.effectId) && Intrinsics.areEqual(this.settings, effectSettings.settings);
    }

    public int hashCode() {
        // An empty list hashes to 1, so effectId "a" (hash 97) with no settings gives 1 + 97*31 =
        // 3008. Both fields are dereferenced here, so neither may be null.
        return this.settings.hashCode() + (this.effectId.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EffectSettings(effectId=");
        sb.append(this.effectId);
        sb.append(", settings=");
        return sb.append(this.settings).append(')').toString();
    }
}
