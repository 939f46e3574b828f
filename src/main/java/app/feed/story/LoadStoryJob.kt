package app.feed.story

import app.domain.Result2
import com.velbero.app.feature.feed.ui.story.StoriesViewModel

/**
 * Loads the post a stories page shows (by its post id) and publishes it: the full post for the
 * author and call-to-action overlay, and its stories, each with the post's text placeholder, for
 * the player. A failed load leaves both unchanged.
 */
internal class LoadStoryJob(
    private val viewModel: StoriesViewModel,
    private val postId: String,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.posts.getPost(postId)) {
            is Result2.Success -> {
                val post = result.data
                val placeholder = viewModel.placeholders.createPlaceholder(post).textPlaceholder
                viewModel.fullStoryData.value = post
                viewModel.storiesData.value = post.stories.map { StoryItemModel(it.id, it, placeholder) }
            }

            else -> Unit
        }
    }
}
