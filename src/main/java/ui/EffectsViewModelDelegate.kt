package ui

import app.storage.EditorEvents
import analytics.EditorTracker
import app.storage.ScreenTypes
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.SupervisorJob
import app.download2.DownloadManager2.DownloadState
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
import kotlinx.coroutines.withContext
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
import app.render.GlImageProcessor
import editor.timeline.TimelinePresenter
import app.pipeline2.EraserEvents
import app.pipeline2.FramePipeline
import app.pipeline2.PreviewPipeline
import app.player.PlayerAction
import app.player.PlayerModel
import app.player.PlayerView2.PlayerEvent
import queue.DownloadHolder
import repository.ItemRepository
import repository.PresetRepository
import resource.DownloadTarget
import editor.EditorScreen
import app.ui.settings.SettingsEffect
import app.state.UiState
import editor.timeline.TimelinePresenter.TimelineEvent
import editor.timeline.TimelineUpdate
import th.StateHolder
import th.TimelineEditor
import toolbar.ToolbarModel
import ui.EffectsPanelController.EffectsPanelEvent
import app.gl2.VideoSource
import java.nio.ByteBuffer
import java.util.EnumSet
import kotlin.math.abs
import analytics.EffectAnalytics
import marks.MarkedItems

/**
 * Builds the effects panel list from presets and collections, marks selection, download and
 * timeline state on each item, and starts chosen effects.
 */
class EffectsViewModelDelegate(
    @JvmField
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
     * The shared editor state under the names the panel's observers read: the picked panel item
     * (selectedItem), the effects model (getEffectsModel), the view events (panelCommands, sheetState),
     * the player's actions and model (playerCommands, editorEvents, editorState), the timeline
     * updates (timelineCommands), the pending effect settings and the current screen (activePanel).
     */
    interface Host {
        fun getEffectsState(): MutableLiveData<EffectsModel>
        fun getViewEvents(): ObserverWrappingLiveData<ViewEvent>
        fun selectedItem(): MutableStateFlow<PanelItem?> = (this as ViewModelHost).getInvertMaskState()
        fun getSelectedPanelItem(): MutableStateFlow<PanelItem?> = selectedItem()
        fun getEffectsModel(): MutableLiveData<EffectsModel> = getEffectsState()
        fun panelCommands(): ObserverWrappingLiveData<ViewEvent> = getViewEvents()
        fun sheetState(): ObserverWrappingLiveData<ViewEvent> = getViewEvents()
        @Suppress("UNCHECKED_CAST")
        fun isProcessing(): MutableStateFlow<Boolean> = (this as ViewModelHost).getLoading() as MutableStateFlow<Boolean>
        fun playerCommands(): ObserverWrappingLiveData<PlayerAction?> = (this as ViewModelHost).getActionStream()
        fun editorEvents(): ObserverWrappingLiveData<PlayerAction?> = playerCommands()
        fun editorState(): MutableLiveData<PlayerModel?> = (this as ViewModelHost).getOverlayState()
        fun timelineCommands(): ObserverWrappingLiveData<TimelineUpdate?> = (this as ViewModelHost).getProgressEvents()
        fun keepsPendingItem(): Boolean = (this as ViewModelHost).isManualSave()
        fun pendingItem(): MutableStateFlow<EffectSettings?> = (this as ViewModelHost).getPendingItems()
        fun activePanel(): MutableStateFlow<EditorScreen?> = (this as ViewModelHost).getUiState()
        fun sourceType(): SourceType = (this as ViewModelHost).getMediaType()
    }

    /**
     * Supplies the shared editor state this delegate reads and writes.
     */
    interface ViewModelHost : Host {
        fun getMediaType(): SourceType
        fun getUiState2(): MutableLiveData<EffectsModel> = getEffectsState()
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
        fun getEvents5(): ObserverWrappingLiveData<ViewEvent> = getViewEvents()
        fun getPreviewBitmap(): MutableStateFlow<Bitmap?>
        fun getPreviewBuffer(): ByteBuffer
        fun getSourceBitmap(): Bitmap?
        fun getRealTime(): StateFlow<Boolean?>
        fun isPreviewReady(): Boolean
        fun isInvertMask(): Boolean
        fun isReady(): Boolean
        fun isManualSave(): Boolean
        fun setInvertMask(value: Boolean)
    }

    @JvmField
    val items = MutableLiveData<List<PanelItem>>()
    /**
     * Read-only view of items for observers.
     */
    val itemsLiveData: LiveData<List<PanelItem>> = items

    var collections: List<EffectCollection> = emptyList()
    var presets: List<PresetInfo> = emptyList()
    var selectedLabel: String? get() = expandedGroup; set(value) { expandedGroup = value }
    var pendingTime: Long? = null
    var isPlaying = false
    var elapsedMs = 0L
    @JvmField
    var job: Job? = null
    /**
     * Must be set before openRequestedItem, handleEffectSelected or a reconnection, since all of
     * them launch in this scope.
     */
    lateinit var scope: CoroutineScope

    override fun onAttached() {
        host.getEvents5().postValue(ViewEvent.HideToolbar.INSTANCE)
    }

    /** Clears the selection unless the mask is being edited. */
    override fun onDetached() {
        if (host.getUiState().value != EditorScreen.MASK_EDITING) {
            clearSelection()
            rebuildItems()
        }
        host.getEvents5().setValue(ViewEvent.RestoreToolbar)
    }

    val stateObserver: Observer<EffectsPanelEvent> = ViewEventObserver(this, 0)

    val itemObserver: Observer<PlayerEvent> = EffectsPlayerEventObserver(this)

    val progressObserver: Observer<TimelineEvent> = EffectsTimelineEventObserver(this)

    val lifecycleObserver: Observer<Destination> = EffectsScreenObserver(this)

    // Reloads once the connection is back, then stops listening.
    @JvmField
    val downloadObserver = object : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            // Null and false keep the observer registered; only true triggers one rebuild.
            if (value == true) {
                networkMonitor.liveData.removeObserver(this)
                scope.launch {
                    rebuildItems()
                }
            }
        }
    }

    val maskObserver: Observer<Effect2> = ViewEventObserver(this, 1)

    val isLoading = MutableStateFlow(false)
    val selectedItem = MutableStateFlow<Destination>(Destination.Home.INSTANCE)
    var pickedTools: EnumSet<EditorEvents.InteractionType> = EnumSet.noneOf(EditorEvents.InteractionType::class.java)

    fun finishRecording(time: Long) {
        elapsedMs = 0L
        timelineEditor.modified = true
        host.getLoading2().value = false
        host.getEvents5().setValue(ViewEvent.CloseEditor)
        host.getEvents5().postValue(ViewEvent.ShowEditor)
        host.getActionStream().setValue(PlayerAction.UpdatePlayList(timelineEditor.timeline))
        // A difference under 33,333 snaps the position to 0, e.g. a difference of 20,000 seeks to
        // 0, one of 40,000 keeps time.
        val positionUs = if (abs(videoSource.getDuration() - time) < 33_333L) 0L else time
        host.getProgressEvents().setValue(TimelineUpdate.UpdateProgress(positionUs, videoSource.getDuration()))
        host.getProgressEvents().setValue(TimelineUpdate.Empty.INSTANCE)
        host.getActionStream().setValue(PlayerAction.SeekAndUpdateRealTimeFrame(positionUs))
        mediaController.prepare()
    }

    fun clearSelection() {
        host.getEvents5().setValue(ViewEvent.ResetView)
        host.getInvertMaskState().value = null
        val model = host.getUiState2().value
        if (model != null) host.getUiState2().setValue(model.copy(selectedEffectId = null))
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
            val started = commandRunner.execute(info.effectId, info.resources, item.presetId != null)
            if (started) host.getEvents5().setValue(ViewEvent.ShowToolbar(item.effectId, null))
            else {
                (downloadHolder.manager as DownloadManager2).enqueue(
                    DownloadManager2.DownloadRequest(info.effectId, info.resources, item.presetId != null),
                    DownloadManager2.Priority.HIGH
                )
                host.getEvents5().setValue(ViewEvent.ResetView)
            }
            editorEvents.onEffectPressed(item.devName, item.effectId, item.collectionId, false, started, null, item.presetId != null)
        }
        // These selection updates do not depend on the launched work, so the item is marked
        // selected even when its resources still have to be downloaded.
        host.getInvertMaskState().value = item
        val model = host.getUiState2().value
        if (model != null) host.getUiState2().setValue(model.copy(selectedEffectId = item.effectId))
        val toolbar = host.getSegmentState().value
        if (toolbar != null) host.getSegmentState().setValue(toolbar.copy(text = UiText.Plain(item.displayName)))
        // Re-marks the list so the new selection and applied state show.
        refreshItems()
    }

    // The collection holding the item's effect, or null when none does.
    fun findEffectCollection(item: PanelItem.EffectItem): EffectCollection? {
        for (collection in collections) {
            val effects = collection.effects
            if (effects.isEmpty()) continue
            val iterator = effects.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().effectId == item.effectId)
                    return collection
            }
        }
        return null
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
                collection.effects.map { effect -> EffectId(effect.effectId) },
                false,
                collection.effects.any { effect -> effect.isNew },
                false,
                null
            )
            out.add(panel)
            if (isExpanded) {
                val allItems = collection.effects.map { eff ->
                    editorUiFactory.createEffectItem(eff, panel.collectionId, null)
                        .copy(shouldLoadPreview = commandRunner.execute(eff.effectId, eff.resources, false))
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
            presets.map { EffectId(it.effect.effectId) },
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
                        interactor.stateOf(interactor.keys.keyFor(DownloadTarget.Effect(item.effectId, item.resources, item.presetId != null))) == DownloadState.DOWNLOADING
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
        items.setValue(marked)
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
        editorEvents.onHintShown(type, !pickedTools.contains(type))
        pickedTools.add(type)
        host.getErrorEvents().setValue(UiState.Show(UiText.Resource(R.string.pick_object)))
        return true
    }

    fun scrollToItem(index: Int, byPosition: Boolean) {
        // -1 means the item was not found, so no scroll is sent.
        if (index == -1) return
        host.getEvents5().setValue(ViewEvent.ScrollTo(index, byPosition, 750L))
    }

    fun stopPlayback() {
        // isPlaying is not changed here; it only picks which path stops playback.
        if (isPlaying) host.getActionStream().setValue(PlayerAction.Pause(false, 1))
        else previewPipeline.stop()
    }

    /** Re-applies the shared state to the current items. */
    fun refreshItems() {
        // Before the first build there is nothing to refresh.
        val current = items.value ?: return
        publishItems(current)
    }

    /*
     * The delegate's parts under the names the editor's view model, fragment and the panel's
     * observers read.
     */
    /** The expanded collection (null: none); selectedLabel reads and writes it. */
    @JvmField var expandedGroup: String? = null
    @JvmField val panelItems: LiveData<List<PanelItem>> = itemsLiveData
    @JvmField val playerEventObserver: Observer<PlayerEvent> = itemObserver
    @JvmField val timelineEventObserver: Observer<TimelineEvent> = progressObserver
    @JvmField val effectsPanelEventObserver: Observer<EffectsPanelEvent> = stateObserver
    @JvmField val effectObserver: Observer<Effect2> = maskObserver
    @JvmField val destinationObserver: Observer<Destination> = lifecycleObserver
    /** The editor's last lifecycle step; the preview runs only while it is resumed (Idle). */
    val destination: StateFlow<Destination> = selectedItem
    /** The pipeline the chosen effect runs through (configured with the video's format). */
    @JvmField val player: FramePipeline = previewPipeline
    @JvmField val timeSrc: VideoSource = videoSource
    /** Filters the frames the player shows; cancel drops the frames still being filtered. */
    inner class PreviewTimer {
        private var work = SupervisorJob()

        fun cancel() {
            work.cancel()
            work = SupervisorJob()
        }

        /** The frame with the filter and adjustments the player shows (the filter and adjust tabs' choice). */
        suspend fun process(frame: Bitmap, filter: app.effects2.VideoFilterInfo?, settings: Map<String, app.effects2.FilterSetting>): Bitmap = withContext(work) {
            val holder = mediaController as app.processing.ProcessorHolder
            val processor = holder.processor ?: return@withContext frame
            // As the player's own frames: unchanged with neither a filter nor adjustments, and the
            // default filter at no strength under adjustments alone.
            if (filter == null && settings.isEmpty()) return@withContext frame
            processor.applyFilter(frame, filter?.id?.value ?: app.effects2.FilterName.DEFAULT.value, 1f, if (filter == null) 0f else filter.intensity?.value ?: 1f, settings.mapValues { holder.mapper.map(it.value) }) as Bitmap
        }
    }
    @JvmField val timer = PreviewTimer()
    @JvmField val preferences: NetworkStateMonitor = networkMonitor
    @JvmField val thumbnailCache: EraserEvents = eraserEvents
    /** Reports collections opened and closed. */
    @JvmField val groupTracker: EditorEvents = editorEvents
    /** Whether an effect may be applied now (its resources are on the device). */
    @JvmField val availability: effectaccess.EffectAvailability =
        effectaccess.EffectAvailability { id, resources, isPreset -> commandRunner.execute(id, resources, isPreset) }
    @JvmField val entitlements: CommandRunner = commandRunner
    /** Reports the effect settings screen opened for an effect (effect_settings). */
    @JvmField val analytics: EffectAnalytics = EffectAnalytics { id, name -> eventSink.logFlag(id, name) }
    /** The effects the list shows on screen. */
    @JvmField val markedItems = MarkedItems()
    /** True while the user drags the timeline. */
    @JvmField val isTracking = MutableStateFlow(false)
    /** The editor's last lifecycle step as EffectsScreenObserver stores it. */
    @JvmField val screen: MutableStateFlow<Destination> = selectedItem
    /** A colour overlay on the timeline follows playback from overlayStartUs while overlayActive. */
    @JvmField var overlayActive = false
    @JvmField var overlayStartUs: Long? = null
    /** When the apply button was last pressed (µs). */
    @JvmField var clickTime = 0L
    /** Set while an effect is being applied: clicks are then ignored. */
    @JvmField var locked = false
    /** The timeline the eraser adds its clips to; its clip count enables the eraser. */
    val effectLibrary: TimelineEditor get() = timelineEditor
    @JvmField var previewJob: Job? = null
    /** True while the effect preview must wait. */
    val isPreviewSuspended: StateFlow<Boolean> get() = isLoading
    /** Where effect downloads run; its states refresh the list. */
    val downloadController: DownloadResourcesInteractorImpl get() = downloadResources
    /** The pipeline the effect preview runs through. */
    val previewRenderer: FramePipeline get() = previewPipeline

    /**
     * Runs the selected effect's preview over the source frame with the object mask: the preview
     * restarts with the effect's settings whenever they change, and its frames become the player's
     * effect preview, until the job is cancelled.
     */
    suspend fun runPreview(item: PanelItem.EffectItem, bitmap: Bitmap, mask: image.Mask) {
        StartEffectPreviewCoroutine(item, this, bitmap, mask).invokeSuspend()
    }

    /** The eraser records: the overlay follows playback. */
    var eraserActive: Boolean get() = overlayActive; set(value) { overlayActive = value }
    /** Marks ranges on the timeline (the eraser's erased section). */
    val toolController get() = this

    /** Marks the range on the timeline in the eraser's colour. */
    fun selectRange(startUs: Long, endUs: Long) {
        host.getProgressEvents().setValue(TimelineUpdate.UpdateColorOverlay(startUs, endUs, true, -65281))
    }
    /** The collections and the presets ("Finds") the list is built from. */
    var groups: List<EffectCollection> get() = collections; set(value) { collections = value }
    var finds: List<PresetInfo> get() = presets; set(value) { presets = value }

    /** The effect collections for the media type. */
    suspend fun sessionState(sourceType: SourceType): List<EffectCollection> = collectionsUseCase(sourceType)

    /** The presets for the media type. */
    suspend fun resourceStore(sourceType: SourceType): List<PresetInfo> = presetsUseCase(sourceType)

    /** Whether the apply work is still running. */
    fun isBusy(): Boolean = job?.isActive == true

    /** Selects the effect: it is applied to the preview and its toolbar shown. */
    fun preview(item: PanelItem.EffectItem) = handleEffectSelected(item)

    fun updateControls() = refreshItems()

    /** Rebuilds the list, so the expanded collection's effects show. */
    fun updateExpandedState() = rebuildItems()

    fun scrollToPosition(index: Int, byPosition: Boolean) = scrollToItem(index, byPosition)

    /** Tells the user to wait while the editor is busy. */
    fun showBusyMessage() {
        host.getErrorEvents().setValue(UiState.Show(UiText.Resource(R.string.effect_busy)))
    }

    /** Reloads the collections and presets for the media type. */
    fun checkGroups(requestedFind: String?) {
        scope.launch { LoadEffectsContinuation(this@EffectsViewModelDelegate, requestedFind).invoke() }
    }

    fun isReady(): Boolean = host.isReady()

    fun openEffects() = checkGroups(null)

    companion object {
        @JvmField
        val logger = Logger2.create()
        @JvmField
        val config = logger
        @JvmField
        val LOGGER = logger
    }
}
