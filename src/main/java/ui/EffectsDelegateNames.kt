package ui

import androidx.lifecycle.MutableLiveData
import app.dispatch.CommandHolder
import app.dispatch.CommandRunner
import app.download.data.DownloadResourcesInteractorImpl
import app.download2.DownloadManager2
import app.editor.EditorUiFactory
import app.effects2.EffectCollection
import app.effects2.EffectId
import app.effects2.EffectInfo
import app.ui.base.UiText
import app.ui.base.ObserverWrappingLiveData
import app.player.PlayerAction
import app.player.PlayerModel
import app.mask2.MaskData
import android.graphics.Bitmap
import editor.EditorScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.toolbar.BottomToolbarModel
import download.Downloader
import resource.DownloadTarget
import th.TimelineClip
import th.TimelineEditor
import app.gl2.VideoSource
import app.effects2.Setting
import analytics3.DeviceLanguageProvider
import app.state.UiState
import app.storage.EditorEvents
import app.storage.EventStore
import editor.timeline.TimelineUpdate
import kotlinx.serialization.json.Json
import tracking.EventTracker
import app.editor.bitmap.ScaleBitmapCoroutine
import app.effects2.EffectSettings
import app.effects2.VideoFilterInfo
import app.pipeline2.PreviewPipeline
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/*
 * The names the effects panel delegate (EffectsViewModelDelegate and its continuations) reads on
 * the editor's classes, over what those classes hold.
 */

fun EffectsModel.copy(
    applyEffectInProgress: Boolean = this.applyEffectInProgress,
    eraserEnabled: Boolean = this.eraserEnabled,
    selectedEffectId: String? = this.selectedEffectId,
): EffectsModel = EffectsModel.`copy$default`(this, applyEffectInProgress, eraserEnabled, selectedEffectId, 0)

/** The toolbar's title is its text. */
fun BottomToolbarModel.copy(
    text: UiText? = this.title,
    positiveButtonEnabled: Boolean = this.positiveButtonEnabled,
    negativeButtonEnabled: Boolean = this.negativeButtonEnabled,
): BottomToolbarModel = BottomToolbarModel(text, positiveButtonEnabled, negativeButtonEnabled)

/** isApplied marks the eraser as the selected tool. */
fun PanelItem.EraserItem.copy(isApplied: Boolean = this.isSelected): PanelItem.EraserItem =
    PanelItem.EraserItem(effectId, iconResId, backgroundColorResId, isApplied, null)

/**
 * isApplied marks the selected effect, isAdded an effect used in the timeline, showNewBadge the
 * "new" label and shouldLoadPreview an effect whose resources are on the device.
 */
fun PanelItem.EffectItem.copy(
    backgroundColor: Int = this.backgroundColor,
    isApplied: Boolean = this.isSelected,
    isAdded: Boolean = this.isApplied,
    showNewBadge: Boolean = this.isNewLabelVisible,
    isLoadingOverlayVisible: Boolean = this.isLoadingOverlayVisible,
    shouldLoadPreview: Boolean = this.isDownloaded,
): PanelItem.EffectItem = PanelItem.EffectItem(
    effectId, devName, collectionId, presetId, displayName, iconResUri, backgroundColor, isNew,
    isApplied, isAdded, hasSettings, showNewBadge, isLoadingOverlayVisible, hasInvertMask, resources,
    shouldLoadPreview, null
)

val PanelItem.CollectionItem.effects: List<EffectId> get() = effectsIds

/** The collection's "new" dot. */
val PanelItem.CollectionItem.indicatorVisible: Boolean get() = isNew

val EffectCollection.info get() = collection

fun EditorUiFactory.createEffectItem(effect: EffectInfo, collectionId: String, presetId: String?): PanelItem.EffectItem =
    createEditorOptions(effect, collectionId, presetId)

fun EditorUiFactory.colorFor(index: Int): Int = colorAt(index)

/** The clips the player plays. */
val TimelineEditor.timeline get() = clips

/** The download manager effect downloads are enqueued on. */
val CommandHolder.manager: DownloadManager2 get() = executor

val CommandHolder.interactor: DownloadResourcesInteractorImpl get() = executor

/** The download interactor's download keys: one request per effect and its resources. */
val DownloadResourcesInteractorImpl.keys: DownloadKeys get() = DownloadKeys

object DownloadKeys {
    fun keyFor(target: DownloadTarget): Downloader.DownloadRequest = when (target) {
        is DownloadTarget.Effect -> Downloader.DownloadRequest(target.id, target.resources, target.isPreset)
    }
}

/** The current state of a download, without starting it. */
fun DownloadResourcesInteractorImpl.stateOf(key: Downloader.DownloadRequest): DownloadManager2.DownloadState =
    downloader.getState(key).toStatus()

/** Whether the effect may be applied now: its resources are on the device. */
fun CommandRunner.isUnlocked(effectId: String, resources: List<String>, isPreset: Boolean): Boolean =
    execute(effectId, resources, isPreset)

/** Opens the requested preset (by its uuid) in the given section. */
fun EffectsViewModelDelegate.openRequestedItem(requestedUuid: String, startedFromPanel: String, is360: Boolean) =
    openRequestedItem(requestedUuid, startedFromPanel, is360)

/** The timeline's placed clips count: the eraser has something to erase while it is positive. */
val TimelineEditor.itemCountFlow get() = historySizeState

fun TimelineEditor.add(clip: TimelineClip) = pushClip(clip)

/** True while an effect or the eraser runs over the video. */
@Suppress("UNCHECKED_CAST")
fun EffectsViewModelDelegate.ViewModelHost.isPlaying(): StateFlow<Boolean> = getLoading2() as StateFlow<Boolean>

fun EffectsViewModelDelegate.ViewModelHost.playerActions(): ObserverWrappingLiveData<PlayerAction?> = getActionStream()

/** True while the eraser records (finishRecording clears it). */
fun EffectsViewModelDelegate.ViewModelHost.eraserEnabled(): MutableStateFlow<Boolean?> = getLoading2()

fun EffectsViewModelDelegate.ViewModelHost.viewEvents(): ObserverWrappingLiveData<ViewEvent> = getEvents5()

@Suppress("UNCHECKED_CAST")
val EffectsViewModelDelegate.ViewModelHost.isPlaying: StateFlow<Boolean> @JvmName("isPlayingFlow") get() = isPlaying()

val EffectsViewModelDelegate.ViewModelHost.effectsModel: MutableLiveData<EffectsModel> get() = getEffectsState()

/** The panel item picked (an eraser being set up is pending there). */
val EffectsViewModelDelegate.ViewModelHost.pendingPanel: MutableStateFlow<PanelItem?> get() = getInvertMaskState()

val EffectsViewModelDelegate.ViewModelHost.events: ObserverWrappingLiveData<ViewEvent> get() = getEvents5()

fun EffectsViewModelDelegate.ViewModelHost.events(): ObserverWrappingLiveData<ViewEvent> = getEvents5()

/** True while the editor loads. */
@Suppress("UNCHECKED_CAST")
fun EffectsViewModelDelegate.ViewModelHost.isLoading(): StateFlow<Boolean> = getLoading2() as StateFlow<Boolean>

/** True while the user works with the eraser. */
@Suppress("UNCHECKED_CAST")
fun EffectsViewModelDelegate.ViewModelHost.isInteracting(): StateFlow<Boolean> = getLoading2() as StateFlow<Boolean>

fun EffectsViewModelDelegate.ViewModelHost.currentScreen(): StateFlow<EditorScreen?> = getUiState()

fun EffectsViewModelDelegate.ViewModelHost.previewBitmap(): MutableStateFlow<Bitmap?> = getPreviewBitmap()

fun EffectsViewModelDelegate.ViewModelHost.maskData(): MaskData? = getMask()

fun EffectsViewModelDelegate.ViewModelHost.sourceBitmap(): Bitmap? = getSourceBitmap()

fun EffectsViewModelDelegate.ViewModelHost.playerModel(): MutableLiveData<PlayerModel?> = getOverlayState()

/** The plain frame shown again, without an effect preview over it. */
fun PlayerModel.copy(bitmap: Bitmap?): PlayerModel =
    PlayerModel(stopFrameVisible, stopFrameEnabled, stopFrame, stopFrameMode, bitmap, playerIsClickable, null)

/** The download states of effects, by effect id. */
val DownloadResourcesInteractorImpl.downloadStates get() = observeStates()

/** Stops the running effect. */
fun app.pipeline2.FramePipeline.reset() = stop()

/* The names the effect-start step (StartEffectLambda, HandleDisplayFrameContinuation) reads. */

val EffectsViewModelDelegate.ViewModelHost.loading2: MutableStateFlow<Boolean?> get() = getLoading2()

val EffectsViewModelDelegate.ViewModelHost.events5: ObserverWrappingLiveData<ViewEvent> get() = getEvents5()

/** True while the editor processes (frames are then dropped). */
@Suppress("UNCHECKED_CAST")
val EffectsViewModelDelegate.ViewModelHost.loading: MutableStateFlow<Boolean> get() = getLoading() as MutableStateFlow<Boolean>

val EffectsViewModelDelegate.ViewModelHost.isBusy: StateFlow<Boolean> get() = loading

val EffectsViewModelDelegate.ViewModelHost.progressEvents: ObserverWrappingLiveData<TimelineUpdate?> get() = getProgressEvents()

val EffectsViewModelDelegate.ViewModelHost.errorEvents: ObserverWrappingLiveData<UiState?> get() = getErrorEvents()

val EffectsViewModelDelegate.ViewModelHost.overlayState: MutableLiveData<PlayerModel?> get() = getOverlayState()

val EffectsViewModelDelegate.ViewModelHost.playerModel: MutableLiveData<PlayerModel?> @JvmName("playerModelState") get() = getOverlayState()

val EffectsViewModelDelegate.ViewModelHost.isReady: Boolean @JvmName("isReadyFlag") get() = isReady()

val EffectsViewModelDelegate.ViewModelHost.isManualSave: Boolean @JvmName("isManualSaveFlag") get() = isManualSave()

/** The player model with the stop frame shown or hidden, the display frame and the effect preview over it. */
fun PlayerModel.copy(
    stopFrameVisible: Boolean = this.stopFrameVisible,
    displayFrame: Bitmap? = this.displayFrame,
    effectPreviewFrame: Bitmap? = this.effectPreviewFrame,
): PlayerModel =
    PlayerModel(stopFrameVisible, stopFrameEnabled, stopFrame, stopFrameMode, displayFrame, playerIsClickable, effectPreviewFrame)

/** True while the effect preview must wait. */
val EffectsViewModelDelegate.loadingFlow: StateFlow<Boolean> get() = isLoading

/** The saved settings of each effect (what the settings panel saved for it). */
val EffectsViewModelDelegate.featureFlags: EventStore get() = editorTracker as EventStore

fun EventStore.flagsFor(effectId: String): Map<String, Setting<*>> = loadEntries(effectId)

/** The timeline colour of the effect at the given place among the used effects. */
val EffectsViewModelDelegate.indexResolver: EditorUiFactory get() = editorUiFactory

fun EditorUiFactory.resolve(index: Int): Int = colorFor(index)

/** The player's video source, whose length the run's progress is measured against. */
val EffectsViewModelDelegate.timeSource: VideoSource get() = videoSource

fun VideoSource.now(): Long = getDuration()

/** The JSON format effect configs are read and written in. */
val EffectsViewModelDelegate.favorites: EffectConfigFormat get() = EffectConfigFormat

object EffectConfigFormat {
    val state: StateFlow<Json> = MutableStateFlow(Json)
}

/** The editor's analytics trackers. */
val EffectsViewModelDelegate.tracker: Any get() = EventTracker((screenTypes as DeviceLanguageProvider).eventSink)

/** Reports the effect applied (effect_applied) once its run has finished. */
fun EffectsViewModelDelegate.onProjectExported(
    domainEffectId: String,
    assetId: String,
    sectionId: String,
    startUs: Long,
    endUs: Long,
    projectTier: EditorEvents.ProjectTier,
    triggerMode: EditorEvents.TriggerMode,
    hasMask: Boolean,
    fps: Int,
    findPosition: EditorEvents.ShareTarget?,
    effectPerformance: String,
    isFindEffect: Boolean,
) = editorEvents.onEffectApplied(
    domainEffectId, assetId, sectionId, startUs, endUs, projectTier, triggerMode, hasMask, fps, findPosition,
    effectPerformance, isFindEffect,
)

/** The filter the filter tab chose and the adjust tab's settings. */
val TimelineEditor.selectedFilter get() = currentEffect

val TimelineEditor.filterSettings get() = effectsByName

/* The names the effect preview step (StartEffectPreviewCoroutine, EffectPreviewCollector) reads. */

/** The effect's settings the preview runs with; the settings panel puts the tuned ones there. */
fun EffectsViewModelDelegate.ViewModelHost.effectSettings(): MutableStateFlow<EffectSettings?> = getPendingItems()

/** Whether the effect takes its mask inverted (the flag the invert button sets), as the apply step reads it. */
fun EffectsViewModelDelegate.ViewModelHost.orientation(): Boolean = isInvertMask()

fun EffectsViewModelDelegate.ViewModelHost.playerState(): MutableLiveData<PlayerModel?> = getOverlayState()

/** The plain frame the player shows under the effect preview. */
fun EffectsViewModelDelegate.ViewModelHost.currentFrame(): MutableStateFlow<Bitmap?> = getPreviewBitmap()

/** True while the editor processes: preview frames are then dropped. */
val EffectsViewModelDelegate.isBusy: StateFlow<Boolean> get() = host.isBusy

/** The effect preview (the interactor whose running preview answers the regions). */
val EffectsViewModelDelegate.bitmapLoader: PreviewPipeline get() = previewBuffer

fun PreviewPipeline.renderPreview(
    effect: EffectInfo,
    settings: StateFlow<EffectSettings?>,
    filter: VideoFilterInfo?,
    mask: image.Mask,
    attachEraser: Boolean,
    baseFrame: Bitmap,
): Flow<PreviewPipeline.PreviewEvent> = previewFrames(effect, settings, filter, mask, attachEraser, baseFrame)

fun EventStore.settingsFor(effectId: String): Map<String, Setting<*>> = loadEntries(effectId)

/** The player model with the stop frame's mode, the display frame and the effect preview over it. */
fun PlayerModel.copy(
    stopFrameMode: StopFrameView.Mode?,
    displayFrame: Bitmap? = this.displayFrame,
    effectPreviewFrame: Bitmap? = this.effectPreviewFrame,
): PlayerModel =
    PlayerModel(stopFrameVisible, stopFrameEnabled, stopFrame, stopFrameMode, displayFrame, playerIsClickable, effectPreviewFrame)

/** Runs the bitmap scaling step in the given context. */
@Suppress("UNCHECKED_CAST")
suspend fun withContext(context: CoroutineContext, block: ScaleBitmapCoroutine): Bitmap =
    kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Bitmap)
