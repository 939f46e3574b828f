/*
 * Collects the repository's muted flow. Once the flow emits true, it refreshes
 * feedbackButtonVisible from the tried-video-editing preference and cancels the given scope. False
 * values are ignored.
 */
package app.startheader

import app.settings.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect

internal suspend fun StartHeaderViewModel.headerInit(scope: CoroutineScope): Nothing = 
    repository.mutedFlow.collect { accepted ->
            if (accepted) {
              state.value?.let {
                state.value = it.copy(
                  feedbackButtonVisible = (analytics as UserPreferences).getHasTriedVideoEditing(),
                )
              }
              scope.cancel()
            }
          }
