/*
 * Bundles an effect id with its list of settings as a value object: two instances are equal when
 * the ids match and the lists hold equal settings in the same order.
 */
package app.effects2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EffectSettings {
    public final String effectId;
    public final List<Setting<?>> settings;

    public EffectSettings(String effectId, List<? extends Setting<?>> settings) {
        this.effectId = effectId;
        // Keeps the caller's list itself under an unchecked cast, so any later change to that list
        // shows through here.
        this.settings = (List<Setting<?>>) (List) settings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectSettings)) {
            return false;
        }
        EffectSettings effectSettings = (EffectSettings) obj;
        if (!Intrinsics.areEqual(this.effectId, effectSettings.effectId)) {
            return false;
        }
        return Intrinsics.areEqual(this.settings, effectSettings.settings);
    }

    @Override
    public int hashCode() {
        // Needs a non-null effectId and settings; an empty list adds 1 by the List hashCode
        // contract.
        return (this.effectId.hashCode() * 31) + this.settings.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EffectSettings(effectId=");
        builder.append(this.effectId);
        builder.append(", settings=");
        return builder.append(this.settings).append(')').toString();
    }
}
