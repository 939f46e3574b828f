/*
 * Turns eraser pipeline events into editor state changes. Idle marks the eraser active, enables it
 * on the host and posts an undo view event. A finished event selects the erased section's global
 * range, adds an eraser clip for that section to the effect library, and ends recording at the
 * section's global end plus one.
 */
package ui

import app.pipeline2.EraserEvents
import kotlinx.coroutines.flow.FlowCollector
import th.TimelineClip

internal class EraserCollector(
    private val owner: EffectsViewModelDelegate,
) : FlowCollector<EraserEvents.EraserEvent> {
    override suspend fun emit(event: EraserEvents.EraserEvent) {
        when (event) {
            EraserEvents.EraserEvent.EraserIdle.INSTANCE -> {
                owner.eraserActive = true
                owner.host.eraserEnabled().value = true
                owner.host.viewEvents().value = ViewEvent.Undo
            }

            is EraserEvents.EraserEvent.EraserFinished -> {
                val itemTime = event.section
                owner.toolController.selectRange(itemTime.globalStartUs, itemTime.globalEndUs)
                owner.effectLibrary.add(
                    TimelineClip("Eraser", itemTime, TimelineClip.AppliedEffectInfo.EraserEffect.INSTANCE)
                )
                owner.finishRecording(itemTime.globalEndUs + 1)
            }
        }
    }
}
