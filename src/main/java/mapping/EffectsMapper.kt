/*
 * Converts between the effects SDK's types and the editor's effect types for the effects
 * repository. Effect mapping comes from DataMapper. This class adds three conversions: SDK
 * collection to editor collection, SDK settings to editor settings, and editor settings back to
 * the SDK's form. The two settings conversions mirror each other. Each setting keeps its subtype,
 * its place in the list and every field its kind carries, so a round trip gives settings of the
 * same kinds with the same values. The mapper holds no state of its own, so one instance can serve
 * any number of calls.
 */
package mapping

import app.effects2.CollectionInfo
import app.effects2.EffectCollection
import app.effects2.EffectId
import app.effects2.EffectSettings
import app.effects2.Setting
import app.mask2.DataMapper

/**
 * The effects repository's mapper as the graph builds it: the first commit's DataMapper, whose
 * effect mapping (toModel, toRequest) it takes, with the collections and the effect settings, for
 * which the first commit's mapper has no mapping under the SDK's names.
 */
class EffectsMapper : DataMapper() {

    /**
     * Builds the editor's collection from the SDK's one. The info takes the collection's id, its
     * thumbnail and its effect ids, with each raw value wrapped in an EffectId and the order kept,
     * plus null as its fourth argument. Each effect goes through the toModel overload for its
     * type, in list order. An empty effect list gives a collection with no effects but with its
     * info still filled.
     */
    fun toModel(collection: effects.model.EffectCollection): EffectCollection = EffectCollection(
        CollectionInfo(
            collection.collection.id,
            collection.collection.thumbnail,
            collection.collection.effectIds.map { EffectId(it.value) },
            null,
        ),
        collection.effects.map { toModel(it) },
    )

    /**
     * Keeps the effect id and maps each setting by its subtype, in list order. All seven kinds
     * copy libKey, key, value, defaultValue, isRealTime and isInteractive, then add what only
     * their kind has: an IntSetting adds its range and isRangeInverted, and a FloatSetting also
     * adds adjustRange. A setting of any other subtype throws NoWhenBranchMatchedException, which
     * fails the whole call.
     */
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

    /**
     * Reverses the settings toModel argument for argument, for sending settings back to the SDK.
     * For example, a FloatSetting with range 0..1, isRangeInverted true and adjustRange false
     * becomes an SDK FloatSetting with those same three values.
     */
    fun toSettingsRequest(settings: EffectSettings): effects2.EffectSettings = effects2.EffectSettings(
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
