package model

/** The editor's effect (app.effects2.EffectInfo) under the name the preview pipeline imports. */
typealias EffectInfo = app.effects2.EffectInfo
