/*
 * Starts playback by posting a Play action to the host 300 ms after being invoked.
 */
package app.player

import kotlinx.coroutines.delay

class VideoPlayerReadyContinuation(private val owner: PlayerViewModelDelegate) {
    suspend fun invoke() {
        delay(300L)
        owner.host.actionStream.value = PlayerAction.Play()
    }
}
