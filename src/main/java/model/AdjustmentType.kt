package model

/** The kind of an edit option (volume). */
typealias AdjustmentType = app.effects2.SoundSetting
