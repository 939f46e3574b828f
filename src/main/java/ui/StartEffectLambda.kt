/*
 * Runs an effect through the player's frame pipeline and reacts to each event the pipeline emits
 * by updating the host's observable state, the timeline, the effect library and analytics. The
 * start event stores a start time in the delegate. Progress events later read that time to place
 * the colour overlay, and a failure resets it to zero. On finish, the effect's default config is
 * merged with its flag settings into a configured timeline clip, which is pushed to the library
 * and reported. Display frames go to a separate coroutine, but only while both loading flags are
 * false.
 */
package ui

import app.storage.EditorEvents
import app.storage.ScreenTypes
import android.graphics.Bitmap
import android.graphics.Color
import com.velbero.app.R
import effects.DeviceEffect
import effects.EffectGroup
import app.effects2.EffectId
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.effects2.Setting
import app.effects2.VideoFilterInfo
import eventbuilders.buildEvent
import eventmappers.EventMappers
import analytics4.Event
import eventmodel.EventPayload
import events.EventBuilder
import events.EventMappingRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.mask2.MaskData
import app.pipeline2.FramePipeline
import th.TimelineClip
import editor.timeline.TimelineUpdate
import analytics3.DebugPipelineFailedEvent
import tracking.EventTracker
import app.ui.base.UiText
import app.state.UiState
import java.nio.ByteBuffer

object StartEffectLambda {
    /**
     * Suspends until the pipeline flow completes or throws, because collect is terminal; every
     * argument is passed to runPipeline unchanged.
     */
    suspend operator fun invoke(
        delegate: EffectsViewModelDelegate,
        effectId: Long,
        effect: EffectInfo,
        effectGroup: EffectSettings,
        settings: VideoFilterInfo?,
        renderParams: MaskData,
        isEnabled: Boolean,
        bitmap: Bitmap,
        buffer: ByteBuffer
    ) {
        // Events reach the collector one at a time in emission order, so each handler finishes
        // before the next event is seen.
        delegate.player.runPipeline(
            effectId,
            effect,
            effectGroup,
            settings,
            renderParams,
            isEnabled,
            bitmap,
            buffer
        ).collect(StartEffectCollector(delegate))
    }

    // Handles each event emitted by the pipeline while the effect runs
    private class StartEffectCollector(private val delegate: EffectsViewModelDelegate) : FlowCollector<FramePipeline.PipelineEvent> {
        /**
         * Dispatches on the event subtype; since the if-else chain has no final branch, any other
         * event type is ignored.
         */
        override suspend fun emit(event: FramePipeline.PipelineEvent) {
            val flow = delegate.host
            val filterSpec = event
            if (filterSpec is FramePipeline.PipelineEvent.PipelineStarted) {
                val renderState = filterSpec.startTimeUs
                // Marks loading and sets Undo directly, then posts CloseEditor; the failure branch
                // mirrors this with false and Redo.
                flow.loading2.value = true
                flow.events5.value = ViewEvent.Undo
                flow.events5.postValue(ViewEvent.CloseEditor)
                // This start time is read by the progress branch as the overlay start and cleared
                // to 0 when the pipeline fails.
                delegate.elapsedMs = renderState
                // The cast throws ClassCastException if the tracker is not an EventTracker.
                val analytics = (delegate.tracker as EventTracker).analytics
                val builder = EventBuilder()
                builder.name = "debug_pipeline_started"
                builder.param("kind" to ScreenTypes.ScreenType.EDITOR)
                // The mapping is read from the request only after EventMappers.process has run,
                // then attached to both the builder and the tracked event.
                val mappingRequest = EventMappingRequest(EventPayload(builder.name, builder.params, builder.isImportant))
                EventMappers.process(mappingRequest)
                val mapping = mappingRequest.mapping
                builder.mapping = mapping
                analytics.track(Event(EventPayload(builder.name, builder.params, builder.isImportant), mapping))
            } else if (filterSpec is FramePipeline.PipelineEvent.DisplayFrameAvailable) {
                val filterState = filterSpec.bitmap
                // Frames arriving while either loading flag is true are dropped; otherwise each
                // one is handled in a coroutine launched on the delegate's scope, so emit returns
                // without waiting.
                if (!flow.loading.value && !delegate.loadingFlow.value) {
                    delegate.scope.launch(block = HandleDisplayFrameContinuation(delegate, filterState))
                }
            } else if (filterSpec is FramePipeline.PipelineEvent.PipelineProgressChanged) {
                val renderState = filterSpec.frameTimeUs
                val effectRecord = filterSpec.effect
                val effectLibrary = delegate.effectLibrary
                val effectId = effectRecord.effectId
                // The index is the effect's position in the usageCounts key order; an unknown
                // effect takes the next free slot, so with 3 keys it gets 3 before the resolver
                // maps it to a palette index.
                var index = effectLibrary.usageCounts.keys.indexOf(EffectId(effectId))
                if (index == -1) {
                    index = delegate.effectLibrary.usageCounts.keys.size
                }
                val paletteIndex = delegate.indexResolver.resolve(index)
                val t2 = delegate.elapsedMs
                // remainingTime measures from the stored start, durationToEnd from this event's
                // frame time, both against the same clock.
                val remainingTime = delegate.timeSource.now() - t2
                val durationToEnd = delegate.timeSource.now() - renderState
                // Times closer than 33333 to the current time are reported as 0
                var displayTimeStart = if (remainingTime < 0L || remainingTime < 33333L) 0L else t2
                // For example, with now at 100000 and a frame time of 80000, the difference is
                // 20000, below 33333, so the progress end is sent as 0.
                val displayTimeEnd = if (durationToEnd < 0L || durationToEnd < 33333L) 0L else renderState
                // Progress is published first, then a colour overlay running from the possibly
                // zeroed start to the raw frame time.
                flow.progressEvents.value = TimelineUpdate.UpdateProgress(displayTimeEnd, delegate.timeSource.now())
                flow.progressEvents.value = TimelineUpdate.UpdateColorOverlay(displayTimeStart, renderState, false, paletteIndex)
            } else if (filterSpec is FramePipeline.PipelineEvent.PipelineFinished) {
                val effectRecord = filterSpec.effect
                val timeRange = filterSpec.section
                val projectFps = filterSpec.fps
                val effectPerformance = filterSpec.effectPerformance
                // These flag settings override matching keys in the effect's default config
                // further down.
                val flags = delegate.featureFlags.flagsFor(effectRecord.effectId)
                // The first find with the same effect id decides the group name, uuid, name and
                // isFindEffect.
                val find = delegate.finds.find { find: DeviceEffect -> find.effect.effectId == effectRecord.effectId }
                // Effects that are not finds are attributed to the collection of the group containing them
                val groupName = if (find == null) {
                    // Groups are searched in order and the first one containing the effect wins;
                    // no group or no collection gives an empty string.
                    var group: EffectGroup? = null
                    val iterator2 = delegate.groups.iterator()
                    while (true) {
                        if (!iterator2.hasNext()) {
                            break
                        }
                        val next2 = iterator2.next()
                        if (next2.effects.any { it.effectId == effectRecord.effectId }) {
                            group = next2
                            break
                        }
                    }
                    group?.collection?.collectionId ?: ""
                } else {
                    "Finds"
                }
                val effectLibrary = delegate.effectLibrary
                val domainSource = effectRecord.devName
                val uuid = if (find != null) find.uuid else null
                val name = if (find != null) find.name else null
                val favoriteParams = delegate.favorites
                val paramsJson = effectRecord.defaultConfig
                val params = flags.values
                // The default config is parsed with the favorites' Json instance; a null or
                // malformed config becomes an empty object, so only the flag settings remain.
                val params2 = if (paramsJson != null) {
                    try {
                        favoriteParams.state.value.decodeFromString(JsonObject.serializer(), paramsJson)
                    } catch (_: SerializationException) {
                        JsonObject(emptyMap())
                    }
                } else {
                    JsonObject(emptyMap())
                }
                // The LinkedHashMap keeps the default keys in order; settings then overwrite equal
                // keys in place or append new ones, and a later setting with the same libKey wins.
                val configured = LinkedHashMap<String, JsonElement>()
                for ((key, value) in params2) {
                    configured[key] = value
                }
                // For a colour, 0xFF112233 becomes rgb(0x33, 0x22, 0x11), which the mask cuts to
                // 0x332211 and writes as "332211".
                params.forEach { setting ->
                    when (setting) {
                        is Setting.FloatSetting -> {
                            configured[setting.libKey] = JsonPrimitive(setting.value)
                        }

                        is Setting.IntSetting -> {
                            configured[setting.libKey] = JsonPrimitive(setting.value)
                        }

                        is Setting.StringSetting -> {
                            configured[setting.libKey] = JsonPrimitive(setting.value)
                        }

                        is Setting.BooleanSetting -> {
                            configured[setting.libKey] = JsonPrimitive(setting.value)
                        }

                        is Setting.IntOptionsSetting -> {
                            configured[setting.libKey] = JsonPrimitive(setting.value)
                        }

                        is Setting.ColorSetting -> {
                            // Swaps the red and blue channels and writes the color as six hex digits
                            configured[setting.libKey] = JsonPrimitive(
                                String.format(
                                    "%06X",
                                    Color.rgb(
                                        Color.blue(setting.value),
                                        Color.green(setting.value),
                                        Color.red(setting.value)
                                    ) and 16777215
                                )
                            )
                        }

                        is Setting.StringOptionsSetting -> {
                            configured[setting.libKey] = JsonPrimitive(setting.value)
                        }
                    }
                }
                // The merged parameters are encoded back to a string with the same Json instance
                // that decoded the defaults.
                val params3 = JsonObject(configured)
                val paramsJsonString = favoriteParams.state.value.encodeToString(
                    JsonObject.serializer(),
                    params3
                )
                // The clip records readiness from the host's isReady, with the last field left
                // null.
                val appliedEffect1 = TimelineClip.AppliedEffectInfo.ConfiguredEffect(
                    effectRecord.effectId,
                    domainSource,
                    groupName,
                    uuid,
                    name,
                    paramsJsonString,
                    flow.isReady,
                    null
                )
                // The clip is built from both parts of the section; the second part also supplies
                // the global start and end used below.
                val timelineClip = TimelineClip(
                    timeRange.first,
                    timeRange.second,
                    appliedEffect1
                )
                // The clip is pushed to the library before the export is reported.
                effectLibrary.pushClip(timelineClip)
                // The tier is fixed at FREE and hasMask at false, fps is truncated by toInt, and
                // isFindEffect is true only for a find with a non-null name.
                delegate.toolController.onProjectExported(
                    domainEffectId = effectRecord.devName,
                    assetId = effectRecord.effectId,
                    sectionId = groupName,
                    startUs = timeRange.second.globalStartUs,
                    endUs = timeRange.second.globalEndUs,
                    projectTier = EditorEvents.ProjectTier.FREE,
                    triggerMode = if (flow.isManualSave) EditorEvents.TriggerMode.MANUAL else EditorEvents.TriggerMode.AUTO,
                    hasMask = false,
                    fps = projectFps.toInt(),
                    findPosition = null,
                    effectPerformance = effectPerformance,
                    isFindEffect = find?.name != null
                )
                val analytics = (delegate.tracker as EventTracker).analytics
                val builder = EventBuilder()
                builder.name = "debug_pipeline_finished"
                builder.param("kind" to ScreenTypes.ScreenType.EDITOR)
                val mappingRequest = EventMappingRequest(EventPayload(builder.name, builder.params, builder.isImportant))
                EventMappers.process(mappingRequest)
                val mapping = mappingRequest.mapping
                builder.mapping = mapping
                analytics.track(Event(EventPayload(builder.name, builder.params, builder.isImportant), mapping))
                // Recording finishes one microsecond past the section's global end.
                delegate.finishRecording(timeRange.second.globalEndUs + 1)
            } else if (filterSpec is FramePipeline.PipelineEvent.PipelineFailed) {
                val error = filterSpec.error
                // Clearing the start time keeps a later run from placing overlays against this
                // failed run's start.
                delegate.elapsedMs = 0L
                val effectLibrary = delegate.effectLibrary
                // The modified flag is recomputed from whatever changes are still pending rather
                // than simply cleared.
                effectLibrary.modified = effectLibrary.hasPendingChanges()
                flow.loading2.value = false
                flow.events5.value = ViewEvent.Redo
                flow.events5.postValue(ViewEvent.CloseEditor)
                // Empty and then Dismissed are published in turn, clearing the timeline progress.
                flow.progressEvents.value = TimelineUpdate.Empty.INSTANCE
                flow.progressEvents.value = TimelineUpdate.Dismissed.INSTANCE
                flow.errorEvents.value = UiState.Show(
                    UiText.Resource(R.string.something_went_wrong_try_again)
                )
                val mutableState = flow.overlayState
                // The stop frame is shown only when an overlay state exists; a null state is left
                // as it is.
                if (mutableState.value != null) {
                    mutableState.value = mutableState.value!!.copy(stopFrameVisible = true)
                }
                // The timer is cancelled before the failure is tracked with the pipeline's error.
                delegate.timer.cancel()
                (delegate.tracker as EventTracker).analytics.track(
                    buildEvent(DebugPipelineFailedEvent(ScreenTypes.ScreenType.EDITOR, error))
                )
            }
        }
    }
}
