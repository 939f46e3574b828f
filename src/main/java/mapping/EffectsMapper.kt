package mapping

import app.effects2.CollectionInfo
import app.effects2.EffectCollection
import app.effects2.EffectId
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.effects2.Setting
import java.time.LocalDate

/**
 * Turns the effects SDK's catalog types into the app's and back: effects, collections and effect
 * settings, field by field.
 */
class EffectsMapper {

    fun toModel(effect: effects2.EffectInfo): EffectInfo = EffectInfo(
        effect.libId,
        effect.id,
        effect.devName,
        effect.thumbnail,
        effect.availabilityDate,
        effect.invertMask,
        when (effect.target) {
            effects2.EffectInfo.Target.VIDEO -> EffectInfo.MediaType.VIDEO
            effects2.EffectInfo.Target.PHOTO -> EffectInfo.MediaType.PHOTO
            else -> EffectInfo.MediaType.ALL
        },
        // New for two weeks from the release date, as the first commit's DataMapper.toEffect has it.
        effect.availabilityDate?.plusWeeks(2)?.let { LocalDate.now().isBefore(it) } ?: false,
        effect.debugOnly,
        effect.isVulkanEffect,
        effect.resourcePrefix,
        effect.defaultConfig,
        effect.settingsInfo.let {
            EffectInfo.SettingsInfo(it.supportedSettings, it.invertedSettings, it.adjustRangeDisabledSettings, it.overriddenConstraints)
        },
        effect.resources,
        EffectInfo.InteractiveSettings(effect.interactiveSettings.actions.map { action ->
            when (action) {
                is effects2.EffectInfo.EffectAction.Drag -> EffectInfo.InteractiveAction.Drag(action.objectName, action.xProperty, action.yProperty)
                is effects2.EffectInfo.EffectAction.Tap -> EffectInfo.InteractiveAction.Tap(
                    action.objectName, action.property,
                    if (action.action == effects2.EffectInfo.EffectAction.TapAction.EDIT) EffectInfo.InteractiveAction.Action.EDIT
                    else EffectInfo.InteractiveAction.Action.INCREMENT
                )
                is effects2.EffectInfo.EffectAction.Zoom -> EffectInfo.InteractiveAction.Zoom(action.objectName, action.property, action.strength)
                else -> throw NoWhenBranchMatchedException()
            }
        }),
        null,
    )

    fun toRequest(effect: EffectInfo): effects2.EffectInfo = effects2.EffectInfo(
        effect.libId,
        effect.effectId,
        effect.devName,
        effect.thumbnail,
        effect.availabilityDate,
        effect.invertMask,
        when (effect.target) {
            EffectInfo.MediaType.VIDEO -> effects2.EffectInfo.Target.VIDEO
            EffectInfo.MediaType.PHOTO -> effects2.EffectInfo.Target.PHOTO
            else -> effects2.EffectInfo.Target.ALL
        },
        effect.debugOnly,
        effect.isVulkanEffect,
        effect.resourcePrefix,
        effect.defaultConfig,
        effect.settingsInfo.let {
            effects2.EffectInfo.SettingsInfo(it.supportedSettings, it.invertedSettings, it.adjustRangeDisabledSettings, it.overriddenConstraints)
        },
        effect.resources,
        effects2.EffectInfo.InteractiveSettings(effect.interactiveSettings.actions.map { action ->
            when (action) {
                is EffectInfo.InteractiveAction.Drag -> effects2.EffectInfo.EffectAction.Drag(action.objectName, action.xProperty, action.yProperty)
                is EffectInfo.InteractiveAction.Tap -> effects2.EffectInfo.EffectAction.Tap(
                    action.objectName, action.property,
                    if (action.action == EffectInfo.InteractiveAction.Action.EDIT) effects2.EffectInfo.EffectAction.TapAction.EDIT
                    else effects2.EffectInfo.EffectAction.TapAction.INCREMENT
                )
                is EffectInfo.InteractiveAction.Zoom -> effects2.EffectInfo.EffectAction.Zoom(action.objectName, action.property, action.strength)
                else -> throw NoWhenBranchMatchedException()
            }
        }),
        null,
    )

    fun toModel(collection: effects.model.EffectCollection): EffectCollection = EffectCollection(
        CollectionInfo(
            collection.collection.id,
            collection.collection.thumbnail,
            collection.collection.effectIds.map { EffectId(it.value) },
            null,
        ),
        collection.effects.map { toModel(it) },
    )

    fun toModel(settings: effects2.EffectSettings): EffectSettings = EffectSettings(
        settings.effectId,
        settings.settings.map { setting ->
            when (setting) {
                is effects2.Setting.BooleanSetting -> Setting.BooleanSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.isInverted
                )
                is effects2.Setting.StringSetting -> Setting.StringSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive
                )
                is effects2.Setting.StringOptionsSetting -> Setting.StringOptionsSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.options
                )
                is effects2.Setting.IntSetting -> Setting.IntSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.range, setting.isRangeInverted
                )
                is effects2.Setting.IntOptionsSetting -> Setting.IntOptionsSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.options
                )
                is effects2.Setting.FloatSetting -> Setting.FloatSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.range, setting.isRangeInverted, setting.adjustRange
                )
                is effects2.Setting.ColorSetting -> Setting.ColorSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive
                )
                else -> throw NoWhenBranchMatchedException()
            }
        },
    )

    fun toPayload(settings: EffectSettings): effects2.EffectSettings = effects2.EffectSettings(
        settings.effectId,
        settings.settings.map { setting ->
            when (setting) {
                is Setting.BooleanSetting -> effects2.Setting.BooleanSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.isInverted
                )
                is Setting.StringSetting -> effects2.Setting.StringSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive
                )
                is Setting.StringOptionsSetting -> effects2.Setting.StringOptionsSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.options
                )
                is Setting.IntSetting -> effects2.Setting.IntSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.range, setting.isRangeInverted
                )
                is Setting.IntOptionsSetting -> effects2.Setting.IntOptionsSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.options
                )
                is Setting.FloatSetting -> effects2.Setting.FloatSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive, setting.range, setting.isRangeInverted, setting.adjustRange
                )
                is Setting.ColorSetting -> effects2.Setting.ColorSetting(
                    setting.libKey, setting.key, setting.value, setting.defaultValue, setting.isRealTime, setting.isInteractive
                )
                else -> throw NoWhenBranchMatchedException()
            }
        },
    )
}
