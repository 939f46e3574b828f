/*
 * Configures the delegate's player with the given MediaFormat when run as a coroutine launch
 * block; the scope argument goes unused.
 */
package ui

import kotlinx.coroutines.CoroutineScope

import android.media.MediaFormat
import kotlin.coroutines.Continuation

class InitFormatContinuation(
    private val delegate: EffectsViewModelDelegate,
    private val format: MediaFormat,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Completion is ignored; only the delegate and format are kept.
     */
    constructor(delegate: EffectsViewModelDelegate, format: MediaFormat, completion: Continuation<*>?) : this(delegate, format)

    /** Runs as a launch block. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delegate.player.configure(format)
    }
}
