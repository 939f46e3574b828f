/*
 * Pauses the selected story, fetches a preset and then its resources, and reacts to each load
 * state by updating the shared download progress, opening the gallery or resuming playback. The
 * preset flow is transformed so that its Success is replaced by the states of the resource
 * download, so the Success handled below arrives only after resources are fetched.
 */
package app.feed.story

import com.velbero.app.R
import com.velbero.app.feature.feed.ui.story.StoriesViewModel
import app.analytics.AnalyticsEvents
import app.domain.LoadState
import app.download.DownloadProgressModel
import app.effects2.EffectInfo
import app.effects2.MediaScope
import app.feed.start.StartScreenAction
import app.storage.EditorEvents
import app.ui.base.UiText
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transform

internal class ApplyPresetJob(
    private val viewModel: StoriesViewModel,
    private val presetId: String,
) {
    suspend operator fun invoke() {
        // When nothing is selected or the item has no story, this is null and playback is not
        // paused.
        val story = viewModel.selectedStory.value?.run {
            story?.let { StoriesViewModel.StoriesItemModelWrapper(it, index) }
        }
        if (story != null) {
            viewModel.eventsData.setValue(StoriesEvent.PausePlayback(story))
        }
        // Connectivity is sampled once before loading, so the failure message reflects the state
        // at the start rather than at the moment of failure.
        val wasOnline = viewModel.networkMonitor.isOnline()
        // Each Progress state resets an existing progress entry to 0 with the downloading text,
        // whatever values the state carries; if no entry exists, nothing is shown.
        viewModel.presetStore.getOrDownloadPreset(presetId).transform { state ->
            // Once the preset is loaded, continue with the download of its resources
            when (state) {
                is LoadState.Success -> emitAll(viewModel.downloadPresetResources.downloadPresetResources(state.data))
                else -> emit(state)
            }
        }.collect { state ->
            when (state) {
                is LoadState.Progress -> viewModel.repository.downloadProgress.value?.also { value ->
                    viewModel.repository.downloadProgress.setValue(
                        DownloadProgressModel(
                            progress = 0f,
                            text = UiText.Resource(R.string.downloading),
                        )
                    )
                }

                is LoadState.Success -> {
                    val preset = state.data
                    // The preset is stored in the shared session state before analytics and
                    // navigation run.
                    viewModel.state.sessionFlow.value = preset
                    // The one-second wait happens only while a progress value is set; with
                    // progress null, clearing and navigation follow at once.
                    if (viewModel.repository.downloadProgress.value?.progress != null) {
                        delay(1000)
                    }
                    clearDownloadProgress()
                    // Logged only when full story data is loaded; the category is the first
                    // hashtag's name, or empty when there is none.
                    viewModel.fullStoryData.value?.also { story ->
                        viewModel.tracker.logClickCreateProject(
                            storyId = story.id,
                            storySlug = story.slug,
                            category = story.hashtags.firstOrNull()?.name.orEmpty(),
                            locale = story.locale,
                            previousStoryType = "",
                            newStoryType = "try effect",
                            currentEffectId = "",
                            currentEffectName = state.data.name,
                            sourceScreen = AnalyticsEvents.ActionScreen.FEED,
                            clickedButton = AnalyticsEvents.ActionButton.APPLY_EFFECT,
                        )
                    }
                    // The effect's target picks the gallery scope; for example, a VIDEO target
                    // opens the gallery limited to VIDEOS.
                    viewModel.repository.navigation.setValue(
                        StartScreenAction.OpenGalleryScreen(
                            when (preset.effect.target) {
                                EffectInfo.MediaType.PHOTO -> MediaScope.IMAGES
                                EffectInfo.MediaType.VIDEO -> MediaScope.VIDEOS
                                EffectInfo.MediaType.ALL -> MediaScope.ALL
                            },
                            preset.uuid,
                            EditorEvents.EntryPoint.FEED,
                            AnalyticsEvents.ActionScreen.FEED,
                            AnalyticsEvents.ClickButtonEvent.APPLY_EFFECT_BUTTON,
                            null,
                        )
                    )
                }

                is LoadState.Failure -> {

                    if (viewModel.repository.downloadProgress.value?.progress != null) {
                        delay(1000)
                    }

                    clearDownloadProgress()
                    // A failure that starts while online shows no message here, but playback still
                    // resumes below.
                    if (!wasOnline) {
                        viewModel.actionsData.setValue(
                            StoriesAction.ShowMessage(
                                UiText.Resource(R.string.no_internet),
                            )
                        )
                    }
                    // The selection is read again rather than reusing the earlier wrapper, so
                    // playback restarts on whichever story is selected now.
                    viewModel.eventsData.setValue( StoriesEvent.StartPlayback( viewModel.selectedStory.value?.story?.let { story -> viewModel.selectedStory.value?.index?.let { index -> StoriesViewModel.StoriesItemModelWrapper(story, index) } }) )
                }
            }
        }
    }

    /**
     * Copies the entry with progress set to null and keeps its text; with no entry, nothing is
     * written.
     */
    private fun clearDownloadProgress() {
        viewModel.repository.downloadProgress.value?.run {
            viewModel.repository.downloadProgress.setValue(
                copy(progress = null)
            )
        }
    }
}
