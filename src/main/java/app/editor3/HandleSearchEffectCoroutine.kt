/*
 * Filters the host's items by a case-insensitive display-name match on the host's dispatcher, then
 * publishes the list to mutableItems.
 */
package app.editor3

import kotlinx.coroutines.withContext

class HandleSearchEffectCoroutine(private val host: EffectViewModel, private val query: String) {

    suspend operator fun invoke() {
        val result = withContext(host.dispatchers.dispatcher) {
            val trimmedQuery = query.trim()
            // A blank query clears the list rather than showing every item.
            if (trimmedQuery.isEmpty()) {
                emptyList()
            } else {
                host.items.filter {
                    it.displayName.contains(query, ignoreCase = true)
                }
            }
        }
        host.mutableItems.value = result
    }
}
