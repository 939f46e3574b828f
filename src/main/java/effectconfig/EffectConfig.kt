package effectconfig

/** The editor's effect and its settings (app.effects2) under the names the image pipeline's run imports. */
typealias EffectInfo = app.effects2.EffectInfo

typealias EffectSettings = app.effects2.EffectSettings
