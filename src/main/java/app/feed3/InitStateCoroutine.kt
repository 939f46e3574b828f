package app.feed3

import app.feed.main.MainEvent
import com.velbero.app.feature.feed.ui.feed.FeedViewModel

internal suspend fun FeedViewModel.initStateCoroutine() {
    hasPostsAfterOnboarding.collect {
        // False values, or no hidden posts, change nothing here.
        if (it && !hiddenPosts.isEmpty()) {
            feedSource.mainEvents.value = MainEvent.PostsAvailable
            canLoadMore = true
        }
    }
}
