package app.gallery2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The gallery's directory preload as the fragment launches it on the media delegate's scope: the
 * directories of the chosen scope are loaded ahead of the album picker. The completion argument is
 * the Java callers' trailing continuation and is not used.
 */
class PreloadMediaDirectoriesCoroutine(
    private val delegate: MediaViewModelDelegate,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delegate.preloadDirectories()
    }
}
