package app.effects2

/** The effect settings and interactive actions under the short names the settings panel uses. */
typealias FloatSetting = Setting.FloatSetting
typealias IntSetting = Setting.IntSetting
typealias InteractiveSettings = EffectInfo.InteractiveSettings
