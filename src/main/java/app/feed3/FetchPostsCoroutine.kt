/*
 * Loads a page of posts in a new viewModelScope coroutine, so the caller returns before the page
 * arrives. Posts with stories become placeholders. A pull refresh rebuilds the list through
 * filterHiddenPosts, and any other load appends to currentItems. Both outcomes set feed events.
 */
package app.feed3

import androidx.lifecycle.viewModelScope
import app.domain.Result2
import app.ui.base.UiText
import com.velbero.app.R
import com.velbero.app.feature.feed.ui.feed.FeedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal suspend fun FeedViewModel.fetchPostsCoroutine(
    forcedLoadPageJob: Job? = null,
    page: Int = 0,
    pageSize: Int,
    forcePullRefresh: Boolean = false
) {
    viewModelScope.launch {
        // The request starts only after the given job ends, so that job's changes to the list come
        // first.
        forcedLoadPageJob?.join()
        when (val result = mediaFeedRepository.loadPage(page, pageSize, false)) {
            is Result2.Success -> {
                // Stops here if the scope was cancelled while the page loaded, leaving the list
                // untouched.
                ensureActive()
                val response = result.data
                if (forcePullRefresh) {
                    val newPlaceHolders = response.items.filter { it.stories.isNotEmpty() }
                        .map { postMapper.createPlaceholder(it) }
                    val newItems = currentItems.associateByTo(mutableMapOf()) { it.id }
                    val response =
                        newPlaceHolders.associateByTo(mutableMapOf()) { it.id }
                    // Posts not shown yet come first, then the shown ones refreshed in their current order
                    val newItemsFromResponse = newPlaceHolders.filter { !newItems.containsKey(it.id) }
                    // Shown posts absent from the page are dropped: current [A, B] and page [C, A]
                    // give [C] + [A] = [C, A].
                    val refreshItems = currentItems.mapNotNull { response[it.id] }
                    val allItems = newItemsFromResponse + refreshItems
                    filterHiddenPosts(allItems).applyPosts()
                } else {
                    val newItems = ArrayList<MediaPost>(currentItems)
                    val newPlaceHolders = response.items.filter { it.stories.isNotEmpty() }
                        .map { postMapper.createPlaceholder(it) }
                    newItems.addAll(newPlaceHolders)
                    currentItems = newItems
                    // Counts every raw item, including those dropped for having no stories.
                    totalPostCount += response.items.size
                    mutablePosts.value = currentItems
                }
                // Uses the loaded page's totalCount: 20 counted of 20 total marks the feed fully
                // loaded.
                allPostsLoaded = totalPostCount >= response.totalCount
                eventChannel.value = FeedEvent.Idle.INSTANCE
                if (forcePullRefresh) {
                    eventChannel.value = FeedEvent.ScrollToTop(false)
                }
            }

            is Result2.Failure -> {
                // With nothing on screen the error becomes a full overlay; otherwise the shown
                // posts stay.
                if (currentItems.isEmpty()) {
                    eventChannel.value = FeedEvent.ShowMessageOverlay(
                        UiText.Resource(R.string.oops),
                        UiText.Resource(R.string.check_your_internet_connection)
                    )
                } else {
                    if (forcePullRefresh) {
                        filterHiddenPosts(currentItems).applyPosts()
                    }
                }
            }
        }
        // The first finished load while at the top clears the flag, and reports the feed visible
        // if loading is still set.
        if (isAtTop) {
            isAtTop = false
            if (isLoading) {
                trackFeedVisible(true)
            }
        }
    }
}
