package model

/** The editor's effect settings (app.effects2.EffectSettings) under the name the preview pipeline imports. */
typealias EffectSettings = app.effects2.EffectSettings
