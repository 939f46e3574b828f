package ui

import android.media.MediaFormat

private class InitFormatContinuation(
    private val delegate: EffectsViewModelDelegate,
    private val format: MediaFormat,
) {
    suspend operator fun invoke() {
        // Only the player is configured; no other state changes here.
        delegate.player.configure(format)
    }
}
