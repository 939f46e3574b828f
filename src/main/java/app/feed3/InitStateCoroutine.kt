package app.feed3

import app.feed.main.MainEvent
import com.velbero.app.feature.feed.ui.feed.FeedViewModel
import config3.ContentSettings

internal suspend fun FeedViewModel.initStateCoroutine() {
    hasPostsAfterOnboarding.collect {
        // False values, or no hidden posts, change nothing here.
        if (it && !hiddenPosts.isEmpty()) {
            feedSource.mainEvents.value = MainEvent.EventA.INSTANCE
            canLoadMore = true
        }
    }
}

/** Whether no posts are stored to be shown first. */
private fun ContentSettings.isEmpty() = getTags().isEmpty()
