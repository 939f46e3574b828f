package app.player

import android.graphics.Bitmap
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView

/** A copy of the player model with the named fields replaced, as the Kotlin delegates make it. */
fun PlayerModel.copy(
    stopFrameVisible: Boolean = this.stopFrameVisible,
    stopFrameEnabled: Boolean = this.stopFrameEnabled,
    stopFrame: Bitmap? = this.stopFrame,
    stopFrameMode: StopFrameView.Mode? = this.stopFrameMode,
    displayFrame: Bitmap? = this.displayFrame,
    playerIsClickable: Boolean = this.playerIsClickable,
    effectPreviewFrame: Bitmap? = this.effectPreviewFrame
): PlayerModel = PlayerModel(stopFrameVisible, stopFrameEnabled, stopFrame, stopFrameMode, displayFrame, playerIsClickable, effectPreviewFrame)
