/*
 * Loads an effect's settings and turns them into the rows the settings panel shows. The
 * configuration comes from a preset or from the effect repository, and the function returns early
 * if there is none. On a successful updateSetting it does the following in order: builds a
 * ResetAll row plus one Item per setting, publishes the rows, selects a row, shows its control and
 * refreshes. It then derives a gesture hint from the interactive actions, which retitles the
 * toolbar and may emit a tip once per effect id. A Failure result leaves all of this untouched.
 */
package app.ui.settings

import app.domain.Result2
import app.effects2.EffectInfo
import app.effects2.Setting
import app.gesture.GestureHintView
import app.logger.Logger2
import app.ui.base.UiText
import com.velbero.app.R
import resources.StringProvider
import ui.PanelItem

internal suspend fun EffectSettingsViewModelDelegate.loadSettings(request: PanelItem.EffectItem) {
    // Load effect setting configuration.
    val presetId = request.presetId
    // A non-null presetId always takes the preset path, even if that preset is missing, which
    // yields null here.
    val effectSetting =
        if (presetId != null) configRepository.getPreset(presetId)?.effect
        else effectRepository.findSetting(request.effectId)

    if (effectSetting == null) return
    // This is assigned before updateSetting runs, so it holds even when the update fails.
    interactiveSettings = effectSetting.interactiveSettings

    when (val configured = effectRepository.updateSetting(effectSetting)) {
        is Result2.Success -> {
            EffectSettingsViewModelDelegate.TAG log "Settings successfully loaded"

            // Saved parameters are keyed by libKey, matching the lookups below.
            val savedParams = dataProvider.getSavedParameters(request.effectId)

            val resultRows =
                buildList {
                    // The flag is true only when at least one saved parameter exists.
                    add(SettingsRow.ResetAll(savedParams.isNotEmpty()))

                    // The LinkedHashMap keeps the configured order, and putAll replaces values in
                    // place without moving keys. For example, configured a,b merged with saved
                    // b',c gives a,b',c, with c appended at the end. For a duplicate libKey,
                    // associateBy keeps the last setting.
                    lastPreviewResults =
                        LinkedHashMap<String, Setting<*>>()
                            .apply { configured.data.settings.associateBy { it.libKey }.let { putAll(it) } }
                            .apply { putAll(savedParams) }

                    // A setting counts as changed exactly when its libKey is present in
                    // savedParams. This includes saved-only keys such as c above.
                    lastPreviewResults
                        .values
                        .map { setting -> (savedParams[setting.libKey] ?: setting) to savedParams.containsKey(setting.libKey) }
                        .map { (setting, changed) ->
                            // Resolve a localized label, falling back to the setting key.
                            val stringProvider = navigator.stringProvider
                            // The label text is looked up in settingsInfo by libKey and trimmed,
                            // giving an empty string when the key is absent.
                            var label = (effectSetting.settingsInfo.values[setting.libKey] ?: "").trim()
                            val resId = stringProvider.getStringId(label)
                            // A resource id of 0 is treated as not found, so the raw label is
                            // kept.
                            if (resId == 0) {
                                StringProvider.TAG log "String resource not found: $label"
                            } else {
                                label = stringProvider.context.getString(resId)
                            }
                            // A blank label falls back to the setting key.
                            if (label.isEmpty()) label = setting.libKey

                            // Rows start unchanged and are copied with changed = true only for
                            // overridden settings.
                            SettingsRow.Item(
                                    UiText.Plain(label), setting,
                                    false, false,
                                )
                                .let { if (changed) it.copy(changed = true) else it }
                        }.let(::addAll)
                }
                .also { itemsLiveData.value = it }

            // Select the first string setting, else the first setting row.
            val target =
                resultRows.find { it is SettingsRow.Item && it.setting is Setting.StringSetting }
                    ?: resultRows.getOrNull(1) ?: return

            // The fallback row at index 1 is the first row after ResetAll. If ResetAll is the only
            // row, the earlier return exits before anything is selected.
            selectedItem = target as SettingsRow.Item

            // Show the control for the selected setting.
            dependencies.getSettingsEffects().value = SettingsEffect.ShowEffectControl(selectedItem!!.setting)

            // This runs after selectedItem is assigned, so the refresh sees the new selection.
            refreshItems()

            // Show hint about interactive settings.
            val interactiveSettings = effectSetting.interactiveSettings

            // The hint is empty when interactive settings are disabled in the session store or the
            // effect has no actions.
            val (tip, gestureType) =
                when {
                    sessionStore.isEnableInteractiveSettings().not() ->
                        Pair(UiText.Empty.INSTANCE, GestureHintView.GestureType.UNKNOWN)

                    interactiveSettings.hasActions.not() ->
                        Pair(UiText.Empty.INSTANCE, GestureHintView.GestureType.UNKNOWN)

                    else -> {
                        val actions = interactiveSettings.actions
                        val hasTap = actions.any { it is EffectInfo.InteractiveAction.Tap }
                        val hasDrag = actions.any { it is EffectInfo.InteractiveAction.Drag }
                        val hasZoom = actions.any { it is EffectInfo.InteractiveAction.Zoom }

                        when {
                            // The branches are checked in order. All three gestures get the same
                            // text and type as tap plus zoom, and drag plus zoom without tap gets
                            // DRAG_N_PINCH.
                            hasTap && hasDrag && hasZoom -> Pair(app.ui.base.UiText.Resource(R.string.tap_and_pinch_to_edit), GestureHintView.GestureType.TAP_N_PINCH)
                            hasTap && hasDrag -> Pair(UiText.Resource(R.string.tap_and_drag_to_edit), GestureHintView.GestureType.TAP_N_DRAG)
                            hasTap && hasZoom -> Pair(UiText.Resource(R.string.tap_and_pinch_to_edit), GestureHintView.GestureType.TAP_N_PINCH)
                            hasDrag && hasZoom -> Pair(UiText.Resource(R.string.pinch_and_drag_to_edit), GestureHintView.GestureType.DRAG_N_PINCH)
                            hasTap -> Pair(UiText.Resource(R.string.tap_to_edit), GestureHintView.GestureType.TAP)
                            hasDrag -> Pair(UiText.Resource(R.string.drag_to_edit), GestureHintView.GestureType.DRAG)
                            hasZoom -> Pair(UiText.Resource(R.string.pinch_to_edit), GestureHintView.GestureType.PINCH)
                            else -> Pair(UiText.Empty.INSTANCE, GestureHintView.GestureType.UNKNOWN)
                        }
                    }
                }

            // With an empty tip, only the positive button is disabled. Nothing happens if the
            // toolbar has no value yet.
            when (tip) {
                is UiText.Empty -> {
                    val toolbar = dependencies.toolbarLiveData()
                    toolbar.value?.let {
                        toolbar.value = it.copy(positiveButtonEnabled = false)
                    }
                }

                else -> {
                    val toolbar = dependencies.toolbarLiveData()
                    toolbar.value?.let {
                        // The hint replaces the toolbar title.
                        toolbar.value = it.copy(title = tip, positiveButtonEnabled = false)
                    }

                    // The tip is skipped when a StringSetting is selected. It is also skipped once
                    // changedKeys holds this effect id, so it is emitted at most once per id.
                    if (selectedItem!!.setting !is Setting.StringSetting &&
                        !changedKeys.contains(request.effectId)
                    ) {
                        changedKeys.add(request.effectId)
                        dependencies.getSettingsEffects().value =
                            SettingsEffect.ShowInteractiveSettingsTip(gestureType)
                    }
                }
            }
        }

        is Result2.Failure -> {
            // Nothing to do on failure.
        }
    }
}
