/*
 * Drives the mask-settings panel by routing settings, player, toolbar and editor events from the
 * host into tool selection, brush drawing and apply or close, writing results back through the
 * MaskSettingsHost's LiveData and flows. On attach it snapshots the current mask, records "auto"
 * as an active mask and selects "add". selectAction switches the host's tool and stop-frame mode,
 * and updateSettingsList derives each item's flags from selectedAction and activeMasks. Draw
 * gestures build up pendingPoints, and the whole stroke is resent on a coroutine in scope each
 * time. maskListener and scope are lateinit and must be set before onAttached, which calls
 * selectAction and so uses both.
 */
package app.mask

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvent
import app.analytics.EventBuilder
import app.analytics.EventInfo
import app.analytics.EventScope
import app.analytics.ModesAnalytics
import app.analytics.collectEventProperties
import app.editing.Modes
import app.editor.AttachmentObservable
import editor.EditorScreen
import editor.MaskTool
import app.effects2.EffectId
import app.image.Mask
import app.logging.Logger
import app.mask2.MaskData
import app.player.PlayerAction
import app.player.PlayerListener
import app.player.PlayerModel
import app.player.PlayerView2
import app.projects.ContourDetector
import app.ui.base.UiText
import app.ui.base.ViewStateEvents
import app.ui.toolbar.BottomToolbarController
import app.ui.toolbar.BottomToolbarModel
import app.editor.options.EditorOptionsView
import app.util.nextValue
import com.velbero.app.R
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * applySettings casts eventTracker to ModesAnalytics, so the Modes passed here must be one
 * whenever settings are applied without closing.
 */
class MaskSettingsViewModelDelegate(
	@JvmField val host: MaskSettingsHost,
	internal val contourDetector: ContourDetector,
	@JvmField val eventTracker: Modes,
) : AttachmentObservable() {

	/**
	 * Almost all state the delegate reads and writes sits behind this host; its own LiveData is
	 * only the settings list.
	 */
	interface MaskSettingsHost {
		fun playerModel(): MutableLiveData<PlayerModel>
		fun bottomToolbar(): MutableLiveData<BottomToolbarModel>
		fun maskUiState(): MutableLiveData<MaskUiState>
		fun maskSettings(): MutableLiveData<MaskSettingsModel>
		fun editorScreen(): MutableStateFlow<EditorScreen>
		fun playerActions(): ViewStateEvents<PlayerAction>
		fun effectStates(): Map<EffectId, Boolean>
		fun frameBitmap(): MutableStateFlow<Bitmap>
		fun isLoading(): StateFlow<Boolean>
		fun isSegmentationActive(): Boolean
		fun setSegmentationActive(isActive: Boolean)
		fun maskTool(): MutableLiveData<MaskTool>
		fun setMaskEdited(isEdited: Boolean)
		fun setMaskTool(tool: MaskTool)
		fun currentMaskTool(): MaskTool
		fun currentMask(): MaskData?

		/** Whether mask editing is open (the editor's current screen), as the mask button's observer reads it. */
		fun maskEditing(): LiveData<Boolean> = MutableLiveData(editorScreen().value == EditorScreen.MASK_EDITING)
	}

	/**
	 * fromUser decides whether applySettings reports the action; the "auto" entry put in on attach
	 * has false, so unless it is replaced it is not reported.
	 */
	data class MaskActionData(val action: Modes.Mode, val fromUser: Boolean)

	lateinit var maskListener: PlayerListener
	/**
	 * Null between sessions; selectAction compares ids against it to ignore repeats, and
	 * updateSettingsList marks the matching item selected.
	 */
	private var selectedAction: MaskSetting? = null

	// Copy of the mask taken on attach, restored when the settings are closed without applying
	private var maskSnapshot: MaskData? = null

	/**
	 * Reading the lazy here builds the default list when the first delegate is constructed, and
	 * every delegate starts from that same list.
	 */
	@JvmField val mutableSettings = MutableLiveData<List<MaskItem>>(defaultSettings.value)
	@JvmField val maskItems: LiveData<List<MaskItem>> = mutableSettings

	/**
	 * Flat x,y pairs of the current stroke, e.g. two moves give [x1, y1, x2, y2]; cleared on a
	 * tool switch and on apply.
	 */
	@JvmField val pendingPoints = mutableListOf<Float>()
	/**
	 * Keyed by setting id: any entry enables the clear item, "auto" enables add and erase, and
	 * "add" or "erase" marks the mask as edited on apply.
	 */
	@JvmField val activeMasks = mutableMapOf<String, MaskActionData>()
	/**
	 * Holds only the latest contour launch.
	 */
	@JvmField var contourJob: Job? = null
	private var brushSizeModified = false
	/** Whether the brush size was changed in this session, as the apply event reports it. */
	val brushSize: Boolean get() = brushSizeModified
	lateinit var scope: CoroutineScope

	/**
	 * Only MaskSetting models are selected; clicks on ClearItem or other items are ignored here.
	 */
	val itemClickObserver = Observer<MaskSettingsViewModel.MaskSettingsEvent.SettingSelected> { click ->
		(click.model as? MaskSetting)?.let { selectAction(it) }
	}
	val toolbarObserver = Observer<BottomToolbarController.BottomToolbarState> { action ->
		applySettings(action == BottomToolbarController.BottomToolbarState.PositiveAction.INSTANCE)
	}
	/**
	 * The flag is set even when maskSettings has no value and the size can't be stored.
	 */
	val brushSizeObserver = Observer<MaskSettingsViewModel.MaskSettingsEvent.BrushSizeChanged> { change ->
		brushSizeModified = true
		host.maskSettings().value?.let { host.maskSettings().value = it.copy(brushSize = change.newSize) }
	}
	/**
	 * Ignored while there is no current mask; otherwise the new point is appended and the whole
	 * stroke so far, sized by the current frame bitmap, is drawn again.
	 */
	val drawObserver = Observer<PlayerView2.PlayerEvent.VideoPlayerMaskEditingMove> { gesture ->
		val mask = host.currentMask() ?: return@Observer
		pendingPoints.addAll(listOf(gesture.x, gesture.y))
		// toFloatArray makes a new array, so later appends or clears of pendingPoints don't change
		// the points a running job holds.
		adjustSelectedContour(host.frameBitmap().value.let { Size(it.width, it.height) }, mask, gesture.brushSize, gesture.scale, pendingPoints.toFloatArray())
	}
	val zoomObserver = Observer<PlayerView2.PlayerEvent.StopFrameScaleChanged> { change ->
		host.maskSettings().value?.let { host.maskSettings().value = it.copy(scale = change.scale) }
	}
	/**
	 * Rebuilds the item flags on any tool change without touching selectedAction or activeMasks.
	 */
	val maskToolObserver = Observer<MaskTool> {
		updateSettingsList()
	}

	/** The observers the master view model reads. */
	/** The tool switches as the user makes them: each is recorded as an active mask action before the list updates. */
	@JvmField val toolObserver: Observer<MaskTool> = MaskSettingsObserver(this, 1) as Observer<MaskTool>
	/**
	 * Hands each event to its own observer by type; other settings events are dropped.
	 */
	@JvmField val maskSettingsEventObserver = Observer<MaskSettingsViewModel.MaskSettingsEvent> { event ->
		when (event) {
			is MaskSettingsViewModel.MaskSettingsEvent.SettingSelected -> itemClickObserver.onChanged(event)
			is MaskSettingsViewModel.MaskSettingsEvent.BrushSizeChanged -> brushSizeObserver.onChanged(event)
			else -> Unit
		}
	}
	// Player and toolbar events reach every editor panel; only the shown mask panel acts on them.
	@JvmField val playerEventObserver = Observer<PlayerView2.PlayerEvent> { event ->
		if (isAttached) {
			when (event) {
				is PlayerView2.PlayerEvent.VideoPlayerMaskEditingMove -> drawObserver.onChanged(event)
				is PlayerView2.PlayerEvent.StopFrameScaleChanged -> zoomObserver.onChanged(event)
				else -> Unit
			}
		}
	}
	// Close and apply are reported (mask_settings_close_pressed / _apply_pressed) before the settings are applied.
	@JvmField val bottomToolbarStateObserver: Observer<BottomToolbarController.BottomToolbarState> = MaskSettingsObserver(this, 0) as Observer<BottomToolbarController.BottomToolbarState>
	// The mask button opens mask editing (mask_settings event, toolbar title, loading state) unless it is already open; the invert button inverts the mask.
	@JvmField val editorEventObserver: Observer<EditorOptionsView.EditorEvent> = MaskSettingsObserver(this, 17) as Observer<EditorOptionsView.EditorEvent>
	/**
	 * Accepts effects-panel events and does nothing with them.
	 */
	@JvmField val effectsPanelEventObserver = Observer<ui.EffectsPanelController.EffectsPanelEvent> { }

	companion object {
		@JvmField val logger = Logger.create()
		/**
		 * The ids here are the keys that selectAction, activeMasks and updateSettingsList match
		 * on. Clear starts disabled, matching the empty activeMasks.
		 */
		@JvmField val defaultSettings: Lazy<List<MaskItem>> = lazy { listOf(
			ClearItem(id = "clear", name = UiText.Resource(R.string.reset_all), isEnabled = false),
			MaskSetting(
				id = "auto",
				name = UiText.Resource(R.string.mask_setting_auto),
				iconResId = R.drawable.ic_mask_auto,
			),
			MaskSetting(
				id = "add",
				name = UiText.Resource(R.string.mask_setting_add),
				iconResId = R.drawable.ic_mask_add,
			),
			MaskSetting(
				id = "erase",
				name = UiText.Resource(R.string.mask_setting_erase),
				iconResId = R.drawable.ic_mask_erase,
			),
		) }
	}

	/**
	 * observeForever keeps toolObserver registered for the delegate's lifetime rather than per
	 * attach, so tool changes reach it even while detached, and a value maskTool already holds is
	 * delivered at once.
	 */
	init {
		host.maskTool().observeForever(toolObserver)
	}

	/**
	 * Order matters: the "auto" entry is added before "add" is selected, so the list update in
	 * selectAction finds add and erase enabled and the clear item enabled.
	 */
	override fun onAttached() {
		logger.d { "Mask settings attached" }

		// Posted rather than set, so Success lands on a later main-thread pass, after the
		// synchronous updates below.
		host.maskUiState().postValue(MaskUiState.Success.INSTANCE)
		host.playerModel().value?.let {
			host.playerModel().value = it.copy(stopFrameMode = StopFrameView.Mode.SEGMENTATION)
		}
		// Setting an unchanged copy notifies observers again with the same contents.
		host.maskSettings().value?.let { host.maskSettings().value = it.copy() }
		host.bottomToolbar().value?.let { host.bottomToolbar().value = it.copy() }

		// rewind moves the buffer's position to zero so the snapshot's Mask reads it from the
		// start; the bounds go into a new Rect.
		maskSnapshot = host.currentMask()?.let {
			val buffer = it.maskedImage.buffer
			buffer.rewind()
			MaskData(Mask(buffer, it.maskedImage.size), Rect(it.bounds))
		}

		activeMasks["auto"] = MaskActionData(Modes.Mode.AUTO, false)

		// If no "add" item existed, nothing would be selected.
		defaultSettings.value.filterIsInstance<MaskSetting>().firstOrNull { it.id == "add" }?.let { selectAction(it) }
	}

	/**
	 * Dropping the snapshot keeps a later close from restoring a mask from an earlier session.
	 */
	override fun onDetached() {
		logger.d { "Mask settings detached" }

		host.maskUiState().value = MaskUiState.Error.INSTANCE
		host.playerModel().value?.let {
			host.playerModel().value = it.copy(stopFrameMode = StopFrameView.Mode.SEGMENTATION)
		}

		maskSnapshot = null
	}

	/**
	 * close = true gives the listener back the attach-time snapshot and clears the brush size;
	 * close = false marks the mask edited, sends the current mask and reports user actions. Both
	 * paths then switch to the effects screen and reset the session state, so the next attach
	 * starts fresh.
	 */
	fun applySettings(close: Boolean) {
		host.setMaskTool(MaskTool.AUTO)
		host.maskUiState().value = MaskUiState.Empty.INSTANCE
		host.playerModel().value?.let {
			host.playerModel().value = it.copy(stopFrameMode = StopFrameView.Mode.SEGMENTATION)
		}

		host.playerActions().value = PlayerAction.EndDrag.INSTANCE

		if (close) {
			// With no snapshot, because there was no mask on attach or it has been detached,
			// nothing is restored.
			maskSnapshot?.let { maskListener.onPlayerEvent(it) }
			host.maskSettings().value?.let { host.maskSettings().value = it.copy(brushSize = null) }
		} else {
			// E.g. activeMasks = {auto: false, erase: true} gives setMaskEdited(true), and the
			// loop below sends one event, for erase.
			host.setMaskEdited(activeMasks.containsKey("erase") || activeMasks.containsKey("add"))
			maskListener.onPlayerEvent(host.currentMask())
			activeMasks.filterValues(MaskActionData::fromUser).forEach {
				val analytics = (eventTracker as ModesAnalytics).analytics
				val builder = EventBuilder()
				builder.name = "mask_settings_modified"
				builder.addParams(
					"action" to it.value.action,
					"brush_size_modified" to brushSizeModified,
				)
				// Properties collected into the scope become the event's results and are tracked
				// with a new EventInfo built from the same name, params and category.
				val eventScope = EventScope(EventInfo(builder.name, builder.params, builder.category))
				collectEventProperties(eventScope)
				val properties = eventScope.properties
				builder.results = properties
				analytics.track(AnalyticsEvent(EventInfo(builder.name, builder.params, builder.category), properties))
			}
		}

		host.editorScreen().value = EditorScreen.EFFECTS
		host.maskUiState().value = MaskUiState.Saving.INSTANCE

		// These resets come after the analytics loop, which still reads brushSizeModified and
		// activeMasks.
		brushSizeModified = false
		selectedAction = null
		activeMasks.clear()
		pendingPoints.clear()
	}

	/**
	 * Picking the already selected id returns at once, with no tool, stop-frame or list update.
	 * Any other id becomes selectedAction, but only auto, add and erase change the host's tool.
	 */
	fun selectAction(action: MaskSetting) {
		if (action.id == selectedAction?.id) {
			logger.d { "Same mask action selected" }
			return
		}
		selectedAction = action

		when (action.id) {
			"auto" -> host.setMaskTool(MaskTool.AUTO)
			"add" -> host.setMaskTool(MaskTool.ADD)
			"erase" -> host.setMaskTool(MaskTool.ERASE)
		}

		// Add and erase draw on the stop frame; any other id shows segmentation.
		val stopFrameMode = if (action.id in arrayOf("add", "erase")) {
			StopFrameView.Mode.MASK_DRAWING
		} else {
			StopFrameView.Mode.SEGMENTATION
		}

		if (action.id == "auto") {
			host.maskUiState().value = MaskUiState.Empty.INSTANCE
		}
		host.playerModel().value?.let { host.playerModel().value = it.copy(stopFrameMode = stopFrameMode) }
		val maskData = host.currentMask()
		maskListener.onPlayerEvent(maskData)
		// Runs 200 ms after the synchronous Empty state. Earlier launches are not cancelled, so
		// quick switches each apply their update in turn.
		scope.launch {
			delay(200L)
			host.maskUiState().value = if (action.id == "add" || action.id == "erase") {
				MaskUiState.Ready.INSTANCE
			} else {
				MaskUiState.Idle.INSTANCE
			}
		}

		// A new tool starts a new stroke, so points from the previous tool are not drawn again.
		pendingPoints.clear()

		updateSettingsList()
	}

	/** setSegmentation under the name the invert button's observer calls. */
	fun setMaskInverted(inverted: Boolean) = setSegmentation(inverted)

	/**
	 * Does nothing when the flag already matches; with no current mask the host flag is also left
	 * as it is.
	 */
	fun setSegmentation(isActive: Boolean) {
		if (host.isSegmentationActive() == isActive) {
			return
		}
		host.currentMask()?.let {
			host.setSegmentationActive(isActive)
			maskListener.onPlayerEvent(it)
		}
	}

	/**
	 * Each call launches a new job and overwrites contourJob without cancelling the one before.
	 */
	private fun adjustSelectedContour(
		maskSize: Size,
		mask: MaskData,
		viewWidth: Float,
		viewHeight: Float,
		points: FloatArray,
	) {
		contourJob = scope.launch {
			adjustContourCoroutine(contourDetector, maskSize, mask, viewWidth, viewHeight, points)
		}
	}

	/**
	 * Items whose flags are unchanged stay the same instance. After attach, for instance, with
	 * activeMasks = {auto} and "add" selected, clear is enabled, auto is applied but not selected,
	 * add is selected and enabled, and erase is enabled but not selected.
	 */
	fun updateSettingsList() {
		mutableSettings.nextValue { oldItems ->
			oldItems.map { oldItem ->
				when (oldItem) {
					is ClearItem -> {
						val newEnabled = activeMasks.isNotEmpty()
						if (oldItem.isEnabled == newEnabled) {
							oldItem
						} else {
							oldItem.copy(isEnabled = newEnabled)
						}
					}
					is MaskSetting -> {
						val newSelected = oldItem.id == selectedAction?.id
						val newApplied = activeMasks.containsKey(oldItem.id)
						// Manual tools are only available once an automatic mask exists
						val newEnabled = if (oldItem.id == "add" || oldItem.id == "erase") {
							activeMasks.containsKey("auto")
						} else {
							true
						}
						if (oldItem.isSelected == newSelected &&
							oldItem.isApplied == newApplied &&
							oldItem.isEnabled == newEnabled
						) {
							oldItem
						} else {
							oldItem.copy(isSelected = newSelected, isApplied = newApplied, isEnabled = newEnabled)
						}
					}
					else -> oldItem
				}
			}
		}
	}
}
