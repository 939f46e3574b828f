package effects

/** A preset found on the device ("Finds"): its effect, filter and name. */
typealias DeviceEffect = app.effects2.PresetInfo

/** A collection of effects with its info. */
typealias EffectGroup = app.effects2.EffectCollection
