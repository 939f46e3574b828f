package app.debug.settings

import kotlinx.coroutines.CoroutineScope

private suspend fun FeedPreferences.createCategoryContinuation(
    viewContext: CoroutineScope,
) {
    postRepository.deleteItems(emptyList())
}
