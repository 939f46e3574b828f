package app.feed3

import app.feed.main.MainEvent
import com.velbero.app.feature.feed.ui.feed.FeedViewModel
import config3.ContentSettings

internal suspend fun FeedViewModel.initStateCoroutine() {
    hasPostsAfterOnboarding.collect {
        // False values, or a tutorial presented already, change nothing here.
        if (it && !hiddenPosts.isEmpty()) {
            feedSource.mainEvents.value = MainEvent.ShowTutorial.INSTANCE
            canLoadMore = true
        }
    }
}

/** Whether the feed tutorial was presented already (the flag the first scroll stores). */
private fun ContentSettings.isEmpty() = isSyncEnabled()
