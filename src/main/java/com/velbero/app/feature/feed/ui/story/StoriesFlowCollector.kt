/*
 * Watches the feed's refresh actions: on Retry it cancels the stories load job and, when a load
 * state exists, sets it to its copy(null); other actions are ignored.
 */
package com.velbero.app.feature.feed.ui.story

import app.download.DownloadProgressModel
import app.feed.story.copy
import app.feed3.FeedAction
import kotlinx.coroutines.flow.FlowCollector

class StoriesFlowCollector(
    private val model: StoriesViewModel,
) : FlowCollector<FeedAction> {

    override suspend fun emit(value: FeedAction) {
        if (value == FeedAction.Retry.INSTANCE) {
            model.loadJob?.cancel()
            val loadState = model.state.loadState
            loadState.value?.let {
                loadState.value = it.copy(null)
            }
        }
    }
}
