/*
 * Holds effects keyed by id, in insertion order, and a list of collections. Each view field refers
 * to the same object as its partner, so a change made through either one is seen through both.
 */
package effects.data;

import effects.model.CollectionInfo;
import effects2.EffectId;
import effects2.EffectInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EffectsStore {
    public final Map<EffectId, EffectInfo> effectsByKey = new LinkedHashMap();
    public final Map<EffectId, EffectInfo> effectsByKeyView = effectsByKey;
    public final List<CollectionInfo> collections = new ArrayList();
    public final List<CollectionInfo> collectionsView = collections;

}
