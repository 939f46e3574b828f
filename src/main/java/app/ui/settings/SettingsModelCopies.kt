package app.ui.settings

import android.graphics.Bitmap
import app.effects2.PresetInfo
import app.effects2.PresetUuid
import app.effects2.Setting
import app.player.PlayerModel
import app.presets.PresetsRepositoryImpl
import app.ui.base.UiText
import app.ui.toolbar.BottomToolbarModel
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView

/** A copy of the player model with the named fields replaced. */
internal fun PlayerModel.copy(
    stopFrameVisible: Boolean = this.stopFrameVisible,
    stopFrameEnabled: Boolean = this.stopFrameEnabled,
    stopFrame: Bitmap? = this.stopFrame,
    stopFrameMode: StopFrameView.Mode? = this.stopFrameMode,
    displayFrame: Bitmap? = this.displayFrame,
    playerIsClickable: Boolean = this.playerIsClickable,
    effectPreviewFrame: Bitmap? = this.effectPreviewFrame,
): PlayerModel = PlayerModel(stopFrameVisible, stopFrameEnabled, stopFrame, stopFrameMode, displayFrame, playerIsClickable, effectPreviewFrame)

/** A copy of the bottom toolbar model with the named fields replaced. */
internal fun BottomToolbarModel.copy(
    title: UiText? = this.title,
    positiveButtonEnabled: Boolean = this.positiveButtonEnabled,
    negativeButtonEnabled: Boolean = this.negativeButtonEnabled,
): BottomToolbarModel = BottomToolbarModel(title, positiveButtonEnabled, negativeButtonEnabled)

/** A copy of the settings row with the named fields replaced. */
internal fun SettingsRow.Item.copy(
    label: UiText = this.label,
    setting: Setting<*> = this.setting,
    changed: Boolean = this.changed,
    selected: Boolean = this.selected,
): SettingsRow.Item = SettingsRow.Item(label, setting, changed, selected)

/** The preset with the given id (the panel items carry the preset id as text). */
internal suspend fun PresetsRepositoryImpl.getPreset(presetId: String): PresetInfo? = getPreset(PresetUuid(presetId))

/** Writes the value at debug level (the settings panel's short form). */
internal infix fun app.logger.Logger2.log(message: Any?) = d { message.toString() }

/** The editor's string lookup, from the context the panel's factory holds. */
internal val app.editor.EditorUiFactory.stringProvider: resources.StringProvider
    get() = resources.StringProvider(context)
