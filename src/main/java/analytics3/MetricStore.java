/*
 * Keeps per-effect settings in memory, keyed by an EffectId built from the caller's text, so
 * lookups rely on two EffectIds made from the same text being equal. Saving merges into any map
 * already stored for that id, removing drops the whole map, and loading returns the stored map or
 * an empty one.
 */
package analytics3;

import app.effects2.EffectId;
import app.effects2.Setting;
import app.storage.EventStore;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class MetricStore implements EventStore, app.features.FeatureFlags {

    public final Map<EffectId, Map<String, Setting<?>>> store = new LinkedHashMap<>();

    @Override
    public void removeEntries(String effectIdText) {
        this.store.remove(new EffectId(effectIdText));
    }

    @Override
    public void saveEntries(String effectIdText, Map<String, ? extends Setting<?>> settings) {
        EffectId effectId = new EffectId(effectIdText);
        Map<String, Setting<?>> stored = this.store.get(effectId);
        if (stored == null) {
            stored = new LinkedHashMap<>();
            this.store.put(effectId, stored);
        }
        // Merges rather than replaces: keys already present are overwritten and other keys are
        // kept.
        stored.putAll(settings);
    }

    @Override
    public Map<String, Setting<?>> loadEntries(String effectIdText) {
        EffectId effectId = new EffectId(effectIdText);
        // For a known id the stored map object itself is returned, not a copy.
        Map fallback = MapsKt.emptyMap();
        // Unknown ids yield the shared empty map.
        return (Map<String, Setting<?>>) ((Map) this.store).getOrDefault(effectId, fallback);
    }
}
