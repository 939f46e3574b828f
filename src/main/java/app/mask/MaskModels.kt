package app.mask

import android.graphics.Bitmap
import android.util.Size
import app.analytics3.ProcessorHub
import app.download.event.ResourceHolder
import app.editor.data.DrawMaskWithBrushJob
import app.editor.data.MaskEditingInteractorImpl
import app.mask2.MaskData
import app.player.PlayerModel
import app.ui.base.UiText
import app.ui.toolbar.BottomToolbarModel
import analytics4.EventMapping
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView
import config2.ConfigBuilder
import config2.ScopedBuilder
import image.Mask
import kotlinx.coroutines.withContext

/** The mask and its bounds under the names the mask settings delegate reads. */
internal val MaskData.maskedImage: Mask get() = mask
internal val MaskData.bounds get() = maskBox

/** The event name and its enabled flag under the names the mask settings delegate uses. */
internal var ConfigBuilder.name: String?
    get() = key
    set(value) { key = value }
internal val ConfigBuilder.category: Boolean get() = cacheEnabled

/** The per-tracker events of the scope. */
internal val ScopedBuilder.properties get() = results

/** The hub the mask events go to, and sending one. */
internal val ResourceHolder.analytics: ProcessorHub get() = processorHub
internal fun ProcessorHub.track(event: EventMapping) = dispatchFilteredEvent(event)

/** Draws the brush stroke into the mask on the interactor's dispatcher. */
internal suspend fun MaskEditingInteractorImpl.drawMaskWithBrush(maskData: Mask, maskWidth: Int, locations: FloatArray, removeArea: Boolean, maskSize: Size) {
    withContext(dispatcher.dispatcher) {
        DrawMaskWithBrushJob(locations, this@drawMaskWithBrush, maskData, maskWidth, removeArea, maskSize, null).invoke(this, null)
    }
}

internal fun PlayerModel.copy(
    stopFrameVisible: Boolean = this.stopFrameVisible,
    stopFrameEnabled: Boolean = this.stopFrameEnabled,
    stopFrame: Bitmap? = this.stopFrame,
    stopFrameMode: StopFrameView.Mode? = this.stopFrameMode,
    displayFrame: Bitmap? = this.displayFrame,
    playerIsClickable: Boolean = this.playerIsClickable,
    effectPreviewFrame: Bitmap? = this.effectPreviewFrame,
): PlayerModel = PlayerModel(stopFrameVisible, stopFrameEnabled, stopFrame, stopFrameMode, displayFrame, playerIsClickable, effectPreviewFrame)

internal fun BottomToolbarModel.copy(
    title: UiText? = this.title,
    positiveButtonEnabled: Boolean = this.positiveButtonEnabled,
    negativeButtonEnabled: Boolean = this.negativeButtonEnabled,
): BottomToolbarModel = BottomToolbarModel(title, positiveButtonEnabled, negativeButtonEnabled)

internal fun MaskSettingsModel.copy(scale: Float = this.scale, brushSize: Float? = this.brushSize): MaskSettingsModel =
    MaskSettingsModel.copy(this, scale, brushSize, 0)

internal fun MaskItem.Clear.copy(isEnabled: Boolean = this.isEnabled): MaskItem.Clear = MaskItem.Clear(id, name, isEnabled)

internal fun MaskItem.MaskSetting.copy(
    isSelected: Boolean = this.isSelected,
    isApplied: Boolean = this.isApplied,
    isEnabled: Boolean = this.isEnabled,
): MaskItem.MaskSetting = MaskItem.MaskSetting(id, name, iconResId, isSelected, isApplied, isEnabled)

/** The list rows under the names the mask settings delegate uses, built with named arguments. */
internal typealias ClearItem = MaskItem.Clear
internal typealias MaskSetting = MaskItem.MaskSetting

// The factories take the label as a resource text, so they stand apart from the list rows' own constructors.

internal fun ClearItem(id: String, name: UiText.Resource, isEnabled: Boolean = true): MaskItem.Clear = MaskItem.Clear(id, name, isEnabled)

internal fun MaskSetting(
    id: String,
    name: UiText.Resource,
    iconResId: Int,
    isSelected: Boolean = false,
    isApplied: Boolean = false,
    isEnabled: Boolean = true,
): MaskItem.MaskSetting = MaskItem.MaskSetting(id, name, iconResId, isSelected, isApplied, isEnabled)
