/*
 * Decides when the effect preview may run and starts or stops the preview job to match. Five
 * editor flows are combined into one readiness flag. That flag is then combined with the selected
 * item, destination, preview bitmap and completed download events. The result is reduced to a
 * deduplicated (effectId, enabled) pair. An enabled pair cancels any running preview and launches
 * a new one on the delegate's scope, while a disabled pair cancels it, resets the renderer and
 * puts the plain preview bitmap back into the player model, with the job shared through the
 * delegate's previewJob field.
 */
package ui

import kotlinx.coroutines.CoroutineScope

import app.download2.DownloadManager2.DownloadState
import kotlin.coroutines.Continuation
import editor.EditorScreen
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.text.Destination

/**
 * Combines the editor state flows into a flag telling whether the effect preview may run,
 * and starts or stops the preview job accordingly.
 */
class PreviewPipelineStateCollector(private val f: EffectsViewModelDelegate) : suspend (CoroutineScope) -> Unit {
  constructor(f: EffectsViewModelDelegate, completion: Continuation<*>?) : this(f)

  /** Collects the editor state until cancelled. */
  suspend fun run() = invoke()

  /** Runs as a launch block. */
  override suspend fun invoke(scope: CoroutineScope) = invoke()

  internal suspend fun invoke() {
    val previewPipelineCondition = combine(
      f.host.isLoading(),
      f.host.isProcessing(),
      f.isPreviewSuspended,
      f.host.isInteracting(),
      f.host.currentScreen()
        .map { it == EditorScreen.EFFECTS || it == EditorScreen.EFFECT_SETTINGS }
        .distinctUntilChanged(),
    ) { loading, processing, suspended, interacting, onEffectsScreen ->
      !loading && !processing && !suspended && !interacting && onEffectsScreen
    }
    // Emits a completed state first so the combined flow produces a value before any download event
    val safeDownloadState = f.downloadController.downloadStates
      .onStart { emit("" to DownloadState.COMPLETED) }
    // combine emits nothing until every source has emitted once, and the filter passes only
    // COMPLETED pairs, so the seeded pair lets the pipeline start; each later completed download
    // re-runs the lambda.
    combine(
      previewPipelineCondition,
      f.host.selectedItem(),
      f.destination,
      f.host.previewBitmap().map { it }.distinctUntilChanged(),
      safeDownloadState.filter { it.second == DownloadState.COMPLETED },
    ) { condition, selected, destination, bitmap, _ ->
      val item = selected as? PanelItem.EffectItem
      // The effect also has to be unlocked for its id and resources, with the third argument true
      // only when the item carries a presetId.
      val enabled = condition && item != null &&
        f.entitlements.isUnlocked(
          item.effectId,
          item.resources,
          item.presetId != null,
        ) &&
        destination == Destination.Idle && bitmap != null
      // Keeping the effectId in the pair means switching from one enabled effect to another still
      // gets past distinctUntilChanged and restarts the preview.
      item?.effectId to enabled
    }
      .distinctUntilChanged()
      .collect { (_, enabled) ->
        if (enabled) {
          // The selection, mask and source bitmap are read again here, and if any is missing
          // nothing is launched and an existing job keeps running.
          val item = f.host.selectedItem().value as? PanelItem.EffectItem
          if (item != null) {
            val mask = f.host.maskData()?.mask
            if (mask != null) {
              val bitmap = f.host.sourceBitmap()
              if (bitmap != null) {
                // The old job is cancelled before launching, so at most one preview job runs
                // through previewJob.
                f.previewJob?.let {
                  it.cancel()
                  f.previewJob = null
                }
                f.previewJob = f.scope.launch { f.runPreview(item, bitmap, mask) }
              }
            }
          }
        } else {
          // The renderer reset and player restore happen only when a job existed, so repeated
          // disabled pairs leave the player untouched.
          val job = f.previewJob
          if (job != null) {
            job.cancel()
            f.previewJob = null
            f.previewRenderer.reset()
            val playerModel = f.host.playerModel()
            val model = playerModel.value
            if (model != null) {
              playerModel.value = model.copy(bitmap = f.host.previewBitmap().value)
            }
          }
        }
      }
  }
}
