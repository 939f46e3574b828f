package ui

import android.media.MediaFormat
import kotlin.coroutines.Continuation

class InitFormatContinuation(
    private val delegate: EffectsViewModelDelegate,
    private val format: MediaFormat,
) {
    constructor(delegate: EffectsViewModelDelegate, format: MediaFormat, completion: Continuation<*>?) : this(delegate, format)

    suspend operator fun invoke() {
        // Only the player is configured; no other state changes here.
        delegate.player.configure(format)
    }
}
