/*
 * Forwards each autoplay value from the repository as a SetAutoPlay event, returning only by
 * exception or cancellation.
 */
package app.feed.story

import com.velbero.app.feature.feed.ui.story.StoriesViewModel

internal class AutoPlayJob(
    private val viewModel: StoriesViewModel,
) {
    suspend operator fun invoke(): Nothing {
        viewModel.repository.autoPlay.collect { autoPlay ->
            viewModel.eventsData.setValue(
                StoriesEvent.SetAutoPlay(autoPlay)
            )
        }
    }
}
