package analytics3;

import app.effects2.EffectId;
import app.effects2.Setting;
import app.storage.EventStore;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

/**
 * In-memory store keyed by EffectId. LinkedHashMap keeps the insertion order of both ids and keys.
 */
public final class MetricStore implements EventStore, app.features.FeatureFlags {

    public final Map<EffectId, Map<String, Setting<?>>> store = new LinkedHashMap<>();

    @Override
    public void removeEntries(String str) {
        // Removing an unknown id does nothing.
        this.store.remove(new EffectId(str));
    }

    @Override
    public void saveEntries(String str, Map<String, ? extends Setting<?>> map) {
        EffectId effectId = new EffectId(str);
        Map<String, Setting<?>> map2 = this.store.get(effectId);
        if (map2 == null) {
            map2 = new LinkedHashMap<>();
            this.store.put(effectId, map2);
        }
        // Saving merges into the existing map: matching keys are overwritten and other keys are
        // kept.
        map2.putAll(map);
    }

    @Override
    public Map<String, Setting<?>> loadEntries(String str) {
        EffectId effectId = new EffectId(str);
        Map x = MapsKt.emptyMap();
        // Unknown ids yield the shared empty map.
        return (Map<String, Setting<?>>) ((Map) this.store).getOrDefault(effectId, x);
    }
}
