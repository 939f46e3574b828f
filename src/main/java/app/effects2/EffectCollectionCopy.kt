package app.effects2

/** A copy with the given effects; the collection stays (EffectCollection.copy with mask 1). */
fun EffectCollection.copy(effects: List<EffectInfo>): EffectCollection = EffectCollection.copy(this, null, effects, 1)
