/*
 * Pauses playback if it is running, waits 100 ms, and then requests play in every case.
 */
package ui

import app.player.PlayerAction
import kotlinx.coroutines.delay

internal class EraserDelayCoroutine(
    private val owner: EffectsViewModelDelegate,
) {
    suspend fun invokeSuspend() {
        if (owner.host.isPlaying().value) {
            owner.host.playerActions().value = PlayerAction.Pause(false)
        }
        delay(100L)
        owner.host.playerActions().value = PlayerAction.Play(true)
    }
}
