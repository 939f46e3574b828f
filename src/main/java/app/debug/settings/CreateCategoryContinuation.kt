/*
 * Asks the post repository to delete items, passing an empty list.
 */
package app.debug.settings

import kotlinx.coroutines.CoroutineScope

suspend fun FeedPreferences.createCategoryContinuation(
    viewContext: CoroutineScope,
) {
    postRepository.deleteItems(emptyList())
}
