/*
 * Reacts to download state events by updating the view and reloading the panel items. Each
 * (effectId, state) pair is matched against the current effect items, and ids with no matching
 * item are ignored. For a matching item, completion, downloading and failure each trigger
 * refreshItems, and some also send a view event, while other states do nothing.
 */
package ui

import kotlinx.coroutines.CoroutineScope

import app.download2.DownloadManager2.DownloadState
import kotlin.coroutines.Continuation

/**
 * Observes download state changes and refreshes UI items accordingly.
 */
class ResourcesStateSubscriber(private val f: EffectsViewModelDelegate) : suspend (CoroutineScope) -> Unit {
  constructor(f: EffectsViewModelDelegate, completion: Continuation<*>?) : this(f)

  /** Collects the download states until cancelled. */
  suspend operator fun invoke() = subscribe()

  /** Runs as a launch block. */
  override suspend fun invoke(scope: CoroutineScope) = subscribe()

  internal suspend fun subscribe() {
    f.downloadController.downloadStates.collect { (effectId, state) ->
        val targetItem = f.items.value?.firstOrNull {
          it is PanelItem.EffectItem && it.effectId == effectId
        } as? PanelItem.EffectItem

        if (targetItem != null) {
          val currentId = (f.host.selectedItem().value as? PanelItem.EffectItem)?.effectId
          when (state) {
            DownloadState.COMPLETED -> {
              // The check uses the item as currently listed, so a COMPLETED event for an item
              // already marked downloaded causes no refresh.
              if (!targetItem.isDownloaded) {
                if (currentId == targetItem.effectId) {
                  f.host.events().value = ViewEvent.ShowToolbar(currentId!!, null)
                }
                f.refreshItems()
              }
            }

            // Both branches refresh the items, but only a download of the selected effect resets
            // the view first.
            DownloadState.DOWNLOADING -> {
              if (currentId == targetItem.effectId) {
                f.host.events().value = ViewEvent.ResetView
                f.refreshItems()
              } else {
                f.refreshItems()
              }
            }

            // The view is reset on failure even when the failed effect is not the selected one.
            DownloadState.FAILED -> {
              f.host.events().value = ViewEvent.ResetView
              f.refreshItems()
            }

            else -> {}
          }
        }
      }
  }
}
