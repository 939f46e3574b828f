/*
 * Builds the mask overlay shown over the player frame. refreshFrame asks
 * segmentationRepo.obtainSOD for a mask of the host's source bitmap, and maskCallback passes in
 * mask data from outside. Both routes end in handleMaskSelection, which applies the current effect
 * and filters to the frame, draws the mask on top and publishes the result to the host's
 * previewBitmap, modeState and overlayState. frameJob and maskJob track the running request and
 * drawing coroutines. The continuation classes in this package read and set them, and scope must
 * be assigned before either entry point runs.
 */
package app.player

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.domain.Result2
import app.editor.AttachmentObservable
import app.editor.bitmap.BitmapOperations
import app.effects2.FilterName
import app.effects2.SourceType
import app.gl2.VideoSource
import app.logger.Logger2
import app.mask2.DataMapper
import app.mask2.MaskData
import app.projects.SegmentationRepository
import app.refresh.Refresher
import app.render.GlImageProcessor
import app.state.UiState
import app.storage.EditorEvents
import th.TimelineEditor
import app.ui.base.ObserverWrappingLiveData
import editor.EditorScreen
import editor.MaskTool
import editor.timeline.TimelineUpdate
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PlayerViewModelDelegate(
    @JvmField
    val host: PlayerCallbacks,
    @JvmField
    val appEvents: VideoSource,
    val segmentationRepo: SegmentationRepository,
    val maskProcessor: BitmapOperations,
    @JvmField
    val effectRenderer: EditorEvents,
    val bitmapCleaner: Refresher,
    @JvmField
    val effectApplier: GlImageProcessor,
    val uiState: TimelineEditor,
    val maskMapper: DataMapper
) : AttachmentObservable() {
    /**
     * The current drawing job; each handleMaskSelection call cancels it before launching a new
     * one, so the latest selection wins.
     */
    var maskJob: Job? = null
    /**
     * Must be assigned before refreshFrame or handleMaskSelection launch anything, otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope
    /**
     * Set to true by SegmentationContinuation after its first tap, which passes the negated value
     * to onObjectTapped so only the first tap is flagged.
     */
    var segmented = false
    @JvmField
    var ready = true
    /**
     * Read by RealTimeFrameContinuation only on the EDIT and EDIT_SETTINGS screens to decide
     * whether the stop frame stays visible.
     */
    @JvmField
    var preserveMask = true
    @JvmField
    var cachedBitmap: Bitmap? = null
    /**
     * The mask request launched by refreshFrame; while it is active, further refreshFrame calls
     * are dropped.
     */
    var frameJob: Job? = null
    /**
     * Does nothing in MaskTool.NONE or without a source bitmap. Non-null data is drawn through
     * handleMaskSelection; null clears the preview and shows the raw source frame instead.
     */
    val maskCallback = PlayerListener { data ->
        if (this.host.mode != MaskTool.NONE) {
            val bitmap = this.host.sourceBitmap
            if (bitmap != null) {
                if (data != null) {
                    handleMaskSelection(bitmap, data)
                } else {
                    maskJob?.cancel()
                    this.host.previewBitmap.value = null
                    with(this.host.overlayState) {
                        // Only an existing overlay model is copied; a null model stays null.
                        value?.let { value = it.copy(stopFrameVisible = true, displayFrame = bitmap) }
                    }
                }
            }
        }
    }

    /** The mask callback under the name the editor screen hands it to the mask delegate by. */
    @JvmField val playerListener: PlayerListener = maskCallback
    val loadingState = DispatchingObserver(this, 15)
    @JvmField
    val segmentState = EventObserver(this, 15)
    val frameState = ViewStateObserver(this, 18)
    val featureState = DestinationObserver(this, 16)

    /** The observers under the names MasterViewModel fans view events out to. */
    @JvmField val playerEventObserver = loadingState
    @JvmField val timelineEventObserver = segmentState
    @JvmField val toolbarStateObserver = frameState
    @JvmField val destinationObserver = featureState

    /** The running object-selection job; a tap while it is active is dropped. */
    @JvmField var segmentationJob: Job? = null

    /** The video source the player reads, as the player-event case seeks it. */
    @JvmField val player: VideoSource = appEvents

    /**
     * Returns early unless the mode is AUTO, the screen is EFFECTS, neither loading flag is set
     * and no preview is shown. For example, once a preview is published, later calls do nothing
     * until previewBitmap is cleared.
     */
    fun refreshFrame() {
        tracer.d { "refreshFrame" }
        if (host.loading2.value || host.mode != MaskTool.AUTO || host.uiState.value != EditorScreen.EFFECTS || host.loading.value || host.previewBitmap.value != null) {
            return
        }
        // Segmentation is switched off on the host before the request is made; nothing in this
        // method turns it back on.
        host.setSegmentationEnabled(false)
        val originalBitmap = host.sourceBitmap
        if (originalBitmap != null) {
            if (frameJob?.isActive == true) {
                tracer.w { "Mask request already running" }
                return
            }
            frameJob = scope.launch {
                // Join waits for a cancelled draw to finish, so an older selection cannot publish
                // after the new request starts.
                maskJob?.apply {
                    cancel()
                    join()
                }
                val result = segmentationRepo.obtainSOD(host.mediaType, originalBitmap)
                when (result) {
                    is Result2.Failure -> {
                        // On failure the stop frame is shown and the display frame is left as it
                        // was.
                        tracer.w { "Mask failed" }
                        with(host.overlayState) {
                            value?.let { value = it.copy(stopFrameVisible = true) }
                        }
                    }

                    is Result2.Success -> handleMaskSelection(originalBitmap, result.data)
                }
            }
            return
        }
        // Reached only when the host has no source bitmap.
        tracer.w { "Source bitmap null" }
    }

    /**
     * Cancels the previous draw, then records the selection on the host. For VIDEO it also pushes
     * a mask buffer built from the frame. ensureActive stops a cancelled job before effect
     * rendering. The mask is drawn in eraseColor in ERASE mode and in maskColor otherwise, with
     * host.isReady passed as the enabled flag, and the result replaces the preview and the
     * overlay's display frame.
     */
    @OptIn(InternalCoroutinesApi::class)
    fun handleMaskSelection(frame: Bitmap, mask: MaskData) {
        maskJob?.cancel()
        maskJob = scope.launch {
            host.setMaskSelection(mask)
            if (host.mediaType == SourceType.VIDEO) {
                host.updateFrameBuffer(maskProcessor.createMaskBuffer(frame, mask.mask))
            }
            ensureActive()
            val processedBitmap = applyEffects(frame)
            val enabled = host.isReady
            val color = if (host.mode == MaskTool.ERASE) eraseColor else maskColor
            val maskBitmap = maskProcessor.drawMask(processedBitmap, mask.mask, color, enabled)
            host.previewBitmap.value = maskBitmap
            host.modeState.value = host.mode
            with(host.overlayState) {
                value?.let {
                    value = it.copy(
                        stopFrameVisible = true,
                        displayFrame = maskBitmap,
                        effectPreviewFrame = null
                    )
                }
            }
        }.apply {
            // With invokeImmediately the handler also runs for a job that has already completed. A
            // non-null cause means the job was cancelled or failed, and both cases are logged as a
            // cancellation.
            invokeOnCompletion(onCancelling = false, invokeImmediately = true) {
                if (it != null) tracer.w { "Mask selection cancelled" }
            }
        }
    }

    // Returns the bitmap unchanged when neither an effect nor filters are selected.
    suspend fun applyEffects(bitmap: Bitmap): Bitmap {
        // With no effect but some filters, render still runs, using FilterName.DEFAULT at
        // intensity 0. For example, two filters give render(bitmap, DEFAULT.value, 0f, two mapped
        // filters).
        if (uiState.currentEffect.value == null && uiState.filters.value.isEmpty()) {
            return bitmap
        }
        val effect = uiState.currentEffect.value
        val (type, intensity) = if (effect != null) {
            Pair(effect.type, effect.settings.intensity)
        } else {
            Pair(FilterName.DEFAULT, 0.0f)
        }
        return effectApplier.render(
            bitmap,
            type.value,
            intensity = intensity,
            filters = uiState.filters.value.mapValues { maskMapper.map(it.value) }
        )
    }

    companion object {
        val tracer = Logger2.create()
        /**
         * The same logger as tracer, exposed as a field for Java callers.
         */
        @JvmField val logger = tracer
        /**
         * Three-component colours passed to drawMask: maskColor for normal selection and
         * eraseColor for ERASE mode.
         */
        val maskColor = floatArrayOf(1f, 0.28235295f, 0.9882353f)
        val eraseColor = floatArrayOf(0.0f, 1.0f, 1.0f)
    }

    /**
     * The host side the delegate reads editor state from and writes preview, overlay, progress and
     * error results to.
     */
    interface PlayerCallbacks {
        val isReady: Boolean
        val mode: MaskTool
        val modeState: MutableLiveData<MaskTool>
        val sourceBitmap: Bitmap?
        val previewBitmap: MutableStateFlow<Bitmap?>
        fun setBitmap(bitmap: Bitmap)
        val actionStream: ObserverWrappingLiveData<PlayerAction>
        val uiState: StateFlow<EditorScreen>
        val loading: MutableStateFlow<Boolean>
        val realTime: MutableStateFlow<Boolean>
        val loading2: StateFlow<Boolean>
        val progressEvents: ObserverWrappingLiveData<TimelineUpdate>
        val errorEvents: ObserverWrappingLiveData<UiState>
        val overlayState: MutableLiveData<PlayerModel>
        fun setSegmentationEnabled(enabled: Boolean)
        fun updateFrameBuffer(buffer: ByteBuffer)
        val mediaType: SourceType
        fun setMaskSelection(selection: MaskData?)
        val isPreviewReady: Boolean

        fun getPlayerActions(): ObserverWrappingLiveData<PlayerAction>

        /** Object selection waits while loading2 is set, as refreshFrame does. */
        fun getSegmentationLoading(): StateFlow<Boolean> = loading2

        /**
         * getPlayerState and getPlayerModel both return overlayState, so writes through either
         * reach the same LiveData.
         */
        fun getPlayerState(): MutableLiveData<PlayerModel> = overlayState

        fun getPlayerModel(): MutableLiveData<PlayerModel> = overlayState

        /** The error/hint stream the player clears when playback or scrubbing starts. */
        fun getUiHints(): ObserverWrappingLiveData<UiState> = errorEvents

        /** The drawn frame held over the player, cleared while playing and scrubbing. */
        fun getFrameBitmap(): MutableStateFlow<Bitmap?> = previewBitmap

        /** A still image made into a video keeps its frame while playing. */
        fun isPhotoMode(): Boolean = mediaType == SourceType.IMG2VIDEO

        /**
         * playerCommands and playerActions both forward to the host's getPlayerActions.
         */
        fun playerCommands(): ObserverWrappingLiveData<PlayerAction> = getPlayerActions()

        fun playerActions(): ObserverWrappingLiveData<PlayerAction> = getPlayerActions()
    }
}
