/*
 * Holds a mutable, insertion-ordered map from effect id to EffectSettings, with no synchronization
 * around it.
 */
package effects.data;

import effects2.EffectId;
import effects2.EffectSettings;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EffectSettingsCache {

    public final Map<EffectId, EffectSettings> cacheEntries = new LinkedHashMap<>();

    public EffectSettingsCache() {
        new LinkedHashMap<>();
    }
}
