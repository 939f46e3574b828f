package ui

import app.storage.EditorEvents
import analytics.EditorTracker
import app.storage.ScreenTypes
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.k_2
import androidx.lifecycle.l_2
import app.editor.bitmap.BitmapOperations
import com.velbero.app.R
import app.ui.base.ObserverWrappingLiveData
import app.ui.base.UiText
import app.dispatch.CommandHolder
import app.dispatch.CommandRunner
import app.dispatch.GetCollectionsUseCase
import app.dispatch.GetPresetsUseCase
import app.download2.DownloadAllResourcesUseCase
import app.download2.DownloadManager2
import app.download2.KeyRegistry
import app.editor.AttachmentObservable
import app.editor.EditorUiFactory
import app.editor3.Effect2
import app.editing.EventSink
import app.download.data.DownloadResourcesInteractorImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.logger.Logger2
import app.mask2.MaskData
import media.MediaController
import app.effects2.EffectCollection
import app.effects2.EffectId
import app.effects2.EffectSettings
import app.effects2.PresetInfo
import app.effects2.SourceType
import app.text.Destination
import app.feature.support.NetworkStateMonitor
import app.observers.EventObserver
import app.observers.ViewStateObserver
import app.pipeline2.EraserEvents
import app.pipeline2.FramePipeline
import app.pipeline2.PreviewPipeline
import app.player.PlayerAction
import app.player.PlayerModel
import player.PlayerPanel.PlayerEvent
import queue.DownloadHolder
import repository.ItemRepository
import repository.PresetRepository
import resource.DownloadTarget
import editor.EditorScreen
import app.ui.settings.SettingsEffect
import app.state.UiState
import timebar.TimelinePanel.TimelineEvent
import editor.timeline.TimelineUpdate
import th.StateHolder
import th.TimelineEditor
import toolbar.ToolbarModel
import ui.EffectsPanelController.EffectsPanelEvent
import app.gl2.VideoSource
import java.nio.ByteBuffer
import java.util.EnumSet
import kotlin.math.abs

/**
 * Builds the effects panel list from presets and collections, marks selection, download and
 * timeline state on each item, and starts chosen effects.
 */
class EffectsViewModelDelegate(
    val host: ViewModelHost,
    val effectsRepository: ItemRepository,
    val contourRepository: PresetRepository,
    val collectionsUseCase: GetCollectionsUseCase,
    val downloadAllResources: DownloadAllResourcesUseCase,
    val downloadHolder: DownloadHolder,
    val commandRunner: CommandRunner,
    val commandHolder: CommandHolder,
    val presetsUseCase: GetPresetsUseCase,
    val editorTracker: EditorTracker,
    val previewPipeline: FramePipeline,
    val eraserEvents: EraserEvents,
    val downloadResources: DownloadResourcesInteractorImpl,
    val editorUiFactory: EditorUiFactory,
    val mediaController: MediaController,
    val videoSource: VideoSource,
    val editorEvents: EditorEvents,
    val screenTypes: ScreenTypes,
    val eventSink: EventSink,
    val keyRegistry: KeyRegistry,
    val timelineEditor: TimelineEditor,
    val networkMonitor: NetworkStateMonitor,
    val bitmapOperations: BitmapOperations,
    val stateHolder: StateHolder,
    val previewBuffer: PreviewPipeline
) : AttachmentObservable() {

    /**
     * Supplies the shared editor state this delegate reads and writes.
     */
    interface ViewModelHost {
        fun getMediaType(): SourceType
        fun getUiState2(): MutableLiveData<EffectsModel>
        fun getInvertMaskState(): MutableStateFlow<PanelItem?>
        fun getMask(): MaskData
        fun getPendingItems(): MutableStateFlow<EffectSettings?>
        fun getSegmentState(): MutableLiveData<ToolbarModel?>
        fun getOverlayState(): MutableLiveData<PlayerModel?>
        fun getUiState(): MutableStateFlow<EditorScreen?>
        fun getActionStream(): ObserverWrappingLiveData<PlayerAction?>
        fun getLoading(): MutableStateFlow<Boolean?>
        fun getLoading2(): MutableStateFlow<Boolean?>
        fun getErrorEvents(): ObserverWrappingLiveData<UiState?>
        fun getToasts(): ObserverWrappingLiveData<SettingsEffect?>
        fun getProgressEvents(): ObserverWrappingLiveData<TimelineUpdate?>
        fun getEvents5(): ObserverWrappingLiveData<ViewEvent?>
        fun getPreviewBitmap(): MutableStateFlow<Bitmap?>
        fun getPreviewBuffer(): ByteBuffer
        fun getSourceBitmap(): Bitmap?
        fun getRealTime(): StateFlow<Boolean?>
        fun isPreviewReady(): Boolean
        fun isReady(): Boolean
        fun isManualSave(): Boolean
        fun setInvertMask(value: Boolean)
    }

    val items = MutableLiveData<List<PanelItem>>()
    /**
     * Read-only view of items for observers.
     */
    val itemsLiveData: LiveData<List<PanelItem>> = items

    var collections: List<EffectCollection> = emptyList()
    var presets: List<PresetInfo> = emptyList()
    var selectedLabel: String? = null
    var pendingTime: Long? = null
    var isPlaying = false
    var elapsedMs = 0L
    var job: Job? = null
    /**
     * Must be set before openRequestedItem, handleEffectSelected or a reconnection, since all of
     * them launch in this scope.
     */
    lateinit var scope: CoroutineScope

    override fun onAttached() {
        host.getEvents5().j(ViewEvent.HideToolbar)
    }

    /** Clears the selection unless the mask is being edited. */
    override fun onDetached() {
        if (host.getUiState().value != EditorScreen.MASK_EDITING) {
            clearSelection()
            rebuildItems()
        }
        host.getEvents5().l(ViewEvent.RestoreToolbar)
    }

    val stateObserver: Observer<EffectsPanelEvent> = ViewEventObserver(this, 0)

    val itemObserver: Observer<PlayerEvent> = ViewStateObserver(this, 12)

    val progressObserver: Observer<TimelineEvent> = EventObserver(this, 12)

    val lifecycleObserver: Observer<Destination> = k_2(this, 13)

    // Reloads once the connection is back, then stops listening.
    val downloadObserver = object : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            // Null and false keep the observer registered; only true triggers one rebuild.
            if (value == true) {
                networkMonitor.connected.removeObserver(this)
                scope.launch {
                    rebuildItems()
                }
            }
        }
    }

    val maskObserver: Observer<Effect2> = ViewEventObserver(this, 1)

    val isLoading = MutableStateFlow(false)
    val selectedItem = MutableStateFlow<Destination>(Destination.Home)
    var pickedTools: EnumSet<EditorEvents.InteractionType> = EnumSet.noneOf(EditorEvents.InteractionType::class.java)

    fun finishRecording(time: Long) {
        elapsedMs = 0L
        timelineEditor.modified = true
        host.getLoading2().value = false
        host.getEvents5().l(ViewEvent.CloseEditor)
        host.getEvents5().j(ViewEvent.ShowEditor)
        host.getActionStream().l(PlayerAction.ApplyTimeline(timelineEditor.timeline))
        // A difference under 33,333 snaps the position to 0, e.g. a difference of 20,000 seeks to
        // 0, one of 40,000 keeps time.
        val positionUs = if (abs(videoSource.getFrameRate() - time) < 33_333L) 0L else time
        host.getProgressEvents().l(TimelineUpdate.UpdateProgress(positionUs, videoSource.getFrameRate()))
        host.getProgressEvents().l(TimelineUpdate.Empty)
        host.getActionStream().l(PlayerAction.SeekAndUpdateRealTimeFrame(positionUs))
        mediaController.prepare()
    }

    fun clearSelection() {
        host.getEvents5().l(ViewEvent.ResetView)
        host.getInvertMaskState().value = null
        val model = host.getUiState2().value
        if (model != null) host.getUiState2().l(model.copy(selectedEffectId = null))
    }

    fun openRequestedItem(id: String, name: String, byPresetId: Boolean) {
        selectedLabel = name
        rebuildItems()
        // The match is searched only after rebuildItems, because effect items of a collection
        // appear only when selectedLabel expands it; with no match nothing is applied or scrolled.
        val target = items.value.orEmpty()
            .filterIsInstance<PanelItem.EffectItem>()
            .firstOrNull { if (byPresetId) it.presetId == id else it.effectId == id } ?: return

        // Applies the effect only if a contour shows up within two seconds.
        scope.launch {
            val selectedContour = withTimeoutOrNull(2000L) {
                host.getPreviewBitmap().filterNotNull().first()
            }
            if (selectedContour != null) handleEffectSelected(target)
        }
        // This runs without waiting for the launched contour wait, so the list scrolls even if the
        // effect is never applied.
        val idx = items.value.orEmpty().indexOfFirst { it is PanelItem.EffectItem && it.effectId == target.effectId }
        scrollToItem(idx, false)
    }

    fun handleEffectSelected(item: PanelItem.EffectItem) {
        scope.launch {
            // A matching preset takes precedence over the repository lookup by effectId; with no
            // settings found nothing runs and no analytics event is sent.
            val info = presets.firstOrNull { it.uuid == item.presetId }?.effect
                ?: effectsRepository.findSetting(item.effectId)
            if (info == null) return@launch
            // A true result shows the effect toolbar; otherwise the effect is queued for download
            // at high priority and the view is reset.
            val started = commandRunner.execute(info.libId, info.interactiveSettings, item.presetId != null)
            if (started) host.getEvents5().l(ViewEvent.ShowToolbar(item.effectId, null))
            else {
                (downloadHolder.manager as DownloadManager2).enqueue(
                    DownloadManager2.Request(info.libId, info.interactiveSettings, item.presetId != null),
                    DownloadManager2.Priority.HIGH
                )
                host.getEvents5().l(ViewEvent.ResetView)
            }
            editorEvents.onEffectApplied(item.collectionId, item.effectId, item.analyticsName, false, started, null, item.presetId != null)
        }
        // These selection updates do not depend on the launched work, so the item is marked
        // selected even when its resources still have to be downloaded.
        host.getInvertMaskState().value = item
        val model = host.getUiState2().value
        if (model != null) host.getUiState2().l(model.copy(selectedEffectId = item.effectId))
        val toolbar = host.getSegmentState().value
        if (toolbar != null) host.getSegmentState().l(toolbar.copy(text = UiText.Plain(item.title)))
        // Re-marks the list so the new selection and applied state show.
        refreshItems()
    }

    // Fails as soon as any collection has effects.
    fun findEffectCollection(item: PanelItem.EffectItem) {
        for (collection in collections) {
            val effects = collection.effects
            if (effects.isEmpty()) continue
            val iterator = effects.iterator()
            if (iterator.hasNext()) {
                iterator.next().libId
                throw NullPointerException()
            }
        }
    }

    /**
     * Order is always the eraser, then the Finds section, then each collection followed by its
     * effects when expanded.
     */
    fun rebuildItems() {
        val out = mutableListOf<PanelItem>()
        out += PanelItem.EraserItem("Eraser", R.drawable.ic_eraser, R.color.black_50, false, null)
        // Effects from presets, under a "Finds" header.
        out.addAll(buildFindsSection())

        collections.forEach { collection ->
            val isExpanded = selectedLabel == collection.info.collectionId
            val info = collection.info
            // isExpanded and applied are passed as false here; publishItems recomputes both from
            // selectedLabel and the timeline before anything is shown.
            val panel = PanelItem.CollectionItem(
                info.collectionId,
                info.displayId,
                info.thumbnail ?: Uri.EMPTY,
                collection.effects.map { effect -> EffectId(effect.libId) },
                false,
                collection.effects.any { effect -> effect.isNew },
                false,
                null
            )
            out.add(panel)
            if (isExpanded) {
                val allItems = collection.effects.map { eff ->
                    editorUiFactory.createEffectItem(eff, panel.collectionId, null)
                        .copy(shouldLoadPreview = commandRunner.execute(eff.libId, eff.interactiveSettings, false))
                }

                // The "See more" effects go before their header.
                if (collection.info.collectionId == "See more") {
                    out.addAll(out.lastIndex, allItems)
                } else {
                    out.addAll(allItems)
                }
            }
        }

        publishItems(out)
    }

    private fun buildFindsSection(): List<PanelItem> {
        // The Finds header is left out entirely when there are no presets.
        if (presets.isEmpty()) return emptyList()
        val section = mutableListOf<PanelItem>()
        val isExpanded = selectedLabel == "Finds"
        section += PanelItem.CollectionItem(
            "Finds",
            "Finds",
            Uri.EMPTY,
            presets.map { EffectId(it.effect.libId) },
            isExpanded,
            false,
            false,
            null
        )
        if (isExpanded) {
            // Preset items carry the preset uuid as presetId, which handleEffectSelected uses to
            // find their settings.
            presets.forEach { section += editorUiFactory.createEffectItem(it.effect, "Finds", it.uuid) }
        }
        return section
    }

    fun publishItems(base: List<PanelItem>) {
        // The selection comes from the invert-mask state, which holds the picked PanelItem.
        val selectedId = when (val m = host.getInvertMaskState().value) {
            is PanelItem.EraserItem -> m.effectId
            is PanelItem.EffectItem -> m.effectId
            else -> ""
        }
        val marked = base.map { item ->
            when (item) {
                is PanelItem.EraserItem -> {
                    val on = item.effectId == selectedId
                    item.copy(
                        isApplied = on
                    )
                }

                is PanelItem.EffectItem -> {
                    val isApplied = item.effectId == selectedId
                    val isAdded = settingsVisible(item.effectId)
                    // indexOf gives -1 for an effect not yet in the timeline, and that index is
                    // what colorFor receives.
                    val newColor = editorUiFactory.colorFor(timelineEditor.usageCounts.keys.indexOf(EffectId(item.effectId)))
                    val colorChanged = item.backgroundColor != newColor
                    val isDownloaded = commandRunner.execute(item.effectId, item.resources, item.presetId != null)

                    val interactor = commandHolder.interactor
                    // Items without resources are never counted as downloading.
                    val isDownloading = item.resources.isNotEmpty() &&
                        interactor.stateOf(interactor.keys.keyFor(DownloadTarget.Effect(item.effectId, item.resources, item.presetId != null))) == DownloadManager2.State.DOWNLOADING
                    // The loading overlay shows while downloading or while execute reports the
                    // effect as not ready.
                    val newOverlay = isDownloading || !isDownloaded
                    val overlayChanged = item.isLoadingOverlayVisible != newOverlay
                    // When nothing changed, isApplied and isAdded are already false, so this copy
                    // only keeps stale flags cleared; color, overlay and preview flags stay as
                    // they were.
                    val needsUpdate = item.isNew || isApplied || isAdded || colorChanged || overlayChanged
                    if (needsUpdate) item.copy(
                        backgroundColor = newColor,
                        isApplied = isApplied,
                        isAdded = isAdded,
                        showNewBadge = item.isNew,
                        isLoadingOverlayVisible = newOverlay,
                        shouldLoadPreview = isDownloaded
                    )
                    else item.copy(isApplied = false, isAdded = false)
                }

                is PanelItem.CollectionItem -> {
                    val isExpanded = selectedLabel == item.collectionId
                    val applied = item.effects.any { settingsVisible(it.value) }
                    val expandedChanged = item.isExpanded != isExpanded
                    val appliedChanged = item.isApplied != applied
                    // A new CollectionItem is built only when expansion or applied state changed;
                    // otherwise the same instance is kept.
                    if (expandedChanged || appliedChanged) {
                        PanelItem.CollectionItem(
                            item.collectionId,
                            item.displayName,
                            item.iconRes,
                            item.effects,
                            isExpanded,
                            item.indicatorVisible,
                            applied,
                            null
                        )
                    } else item
                }
            }
        }
        items.l(marked)
    }

    /** Whether the effect is used in the timeline. */
    private fun settingsVisible(id: String): Boolean = timelineEditor.hasEffect(id)

    /**
     * Shows the "pick object" hint while no contour is selected.
     * Returns true if the hint was shown.
     */
    fun tryPickObject(): Boolean {
        // With a contour already present no hint is shown and false is returned.
        if (host.getPreviewBitmap().value != null) return false
        val type = EditorEvents.InteractionType.TAP_OBJECT
        // The toggle is reported as true only on the first pick, since the type stays in
        // pickedTools afterwards.
        editorEvents.onInteractionToggled(type, !pickedTools.contains(type))
        pickedTools.add(type)
        host.getErrorEvents().l(UiState.Show(UiText.Resource(R.string.pick_object)))
        return true
    }

    fun scrollToItem(index: Int, byPosition: Boolean) {
        // -1 means the item was not found, so no scroll is sent.
        if (index == -1) return
        host.getEvents5().l(ViewEvent.ScrollTo(index, byPosition, 750L))
    }

    fun stopPlayback() {
        // isPlaying is not changed here; it only picks which path stops playback.
        if (isPlaying) l_2.c(false, 1, host.getActionStream())
        else previewPipeline.stop()
    }

    /** Re-applies the shared state to the current items. */
    fun refreshItems() {
        // Before the first build there is nothing to refresh.
        val current = items.value ?: return
        publishItems(current)
    }

    companion object {
        @JvmField
        val logger = Logger2.create()
    }
}
