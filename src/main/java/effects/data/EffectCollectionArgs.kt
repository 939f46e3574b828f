package effects.data

import effects.model.CollectionInfo
import effects.model.EffectCollection
import effects2.EffectInfo

/** The collection under the parameter names EffectsRepositoryImpl passes them by (named arguments). */
internal fun EffectCollection(collection: CollectionInfo?, effects: List<EffectInfo>?): EffectCollection =
    EffectCollection(collection, effects)
