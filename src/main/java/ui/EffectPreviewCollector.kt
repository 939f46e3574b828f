/*
 * Reacts to preview pipeline events by updating the player state held by the owner's host. Idle
 * shows the stop frame. Ready and loading both cancel the owner's timer, show the host's current
 * frame and clear any effect preview frame; ready also switches the stop frame to segmentation
 * mode. A new display frame goes to the owner on its scope only while playback is stopped and the
 * owner is not busy.
 */
package ui

import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView
import app.pipeline2.PreviewPipeline
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class EffectPreviewCollector(
    private val owner: EffectsViewModelDelegate,
) : FlowCollector<PreviewPipeline.PreviewEvent> {
    override suspend fun emit(event: PreviewPipeline.PreviewEvent) {
        when (event) {
            PreviewPipeline.PreviewEvent.PreviewIdle.INSTANCE -> {
                val playerState = owner.host.playerState()
                val current = playerState.value
                // Each state update is skipped while the player state is still null, so events
                // that arrive before it is set change nothing.
                if (current != null) {
                    playerState.value = current.copy(
                        stopFrameVisible = true,
                    )
                }
            }

            PreviewPipeline.PreviewEvent.PreviewReady.INSTANCE -> {
                owner.timer.cancel()
                val playerState = owner.host.playerState()
                val current = playerState.value
                if (current != null) {
                    playerState.value = current.copy(
                        stopFrameMode = StopFrameView.Mode.SEGMENTATION,
                        displayFrame = owner.host.currentFrame().value,
                        effectPreviewFrame = null,
                    )
                }
            }

            PreviewPipeline.PreviewEvent.PreviewLoading.INSTANCE -> {
                owner.timer.cancel()
                val playerState = owner.host.playerState()
                val current = playerState.value
                if (current != null) {
                    playerState.value = current.copy(
                        displayFrame = owner.host.currentFrame().value,
                        effectPreviewFrame = null,
                    )
                }
            }

            is PreviewPipeline.PreviewEvent.DisplayFrameAvailable -> {
                val frame = event.bitmap
                // Frames that arrive during playback or while the owner is busy are dropped, not
                // queued. Launching keeps emit from waiting on the frame handling.
                if (!owner.host.isPlaying().value && !owner.isBusy.value) {
                    owner.scope.launch { owner.handlePreviewFrame(frame) }
                }
            }
        }
    }
}
