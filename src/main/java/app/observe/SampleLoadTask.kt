package app.observe

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sample banner's first load as the gallery fragment launches it on the album delegate's
 * scope. The completion argument is the Java callers' trailing continuation and is not used.
 */
class SampleLoadSuspend(
    private val albumViewModel: AlbumViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        albumViewModel.loadSampleMedia()
    }
}
