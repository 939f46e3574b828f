/*
 * Watches the preference store for changes to the tried-video-editing key. When that key changes,
 * it copies the preference's current value into feedbackButtonVisible and cancels the given scope
 * to stop listening.
 */
package app.startheader

import app.settings.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect

internal suspend fun StartHeaderViewModel.featureFlag(scope: CoroutineScope) = 
    (analytics as UserPreferences)
          .preferenceStore
          .trackSettingsChanged("com.velbero.app.user.hasTriedVideoEditing").collect { pref ->
            if (pref == "com.velbero.app.user.hasTriedVideoEditing") {
              state.value?.let {
                state.value = it.copy(
                  feedbackButtonVisible = (analytics as UserPreferences).getHasTriedVideoEditing(),
                )
              }
              scope.cancel()
            }
          }
