/*
 * Moves the editor's shared view state from one bottom tab to another; each show method drives one
 * screen, and the restore methods replay those shows by number. Host supplies every live data and
 * state flow it touches, so the delegate itself keeps only selectedTab and the coroutine scope
 * job. A show call updates things in a fixed order: error events, player overlay clickability,
 * selectedTab, the UI state flow, the tab event channel, and last the panel controller.
 */
package app.tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.editor.AttachmentObservable
import app.editor2.OptionsViewModel
import app.logger.Logger2
import app.player.PlayerAction
import app.player.PlayerModel
import app.player.copy
import app.state.UiState
import app.storage.EditorEvents
import th.TimelineEditor
import app.ui.base.ObserverWrappingLiveData
import editor.EditorScreen
import editor.timeline.TimelinePresenter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BottomTabBarViewModelDelegate(
    @JvmField val host: Host,
    val stateStore: TimelineEditor,
    val panelController: EditorEvents
) : AttachmentObservable() {

    /**
     * Only showEffects uses this scope. Because it is lateinit, it must be assigned before the
     * first showEffects call, or that call throws UninitializedPropertyAccessException.
     */
    lateinit var job: CoroutineScope
    /**
     * Each delegate builds these three observers once and hands each one this delegate. The
     * aliases below refer to the same instances.
     */
    @JvmField
    val tabStateLiveData: Observer<TabSelectionTracker.TabEvent> = DispatchingObserver(this, 11)
    val tabActionLiveData: Observer<OptionsViewModel.OptionsViewModelEvent> = ViewStateObserver(this, 10)
    val tabLabelLiveData: Observer<TimelinePresenter.TimelineEvent> = EventObserver(this, 10)

    /** The observers under the names MasterViewModel fans view events out to. */
    @JvmField val tabEventObserver = tabStateLiveData
    @JvmField val optionsEventObserver = tabActionLiveData
    @JvmField val timelineEventObserver = tabLabelLiveData

    /**
     * Matches the tab positions that the tracker's show functions select: 0 effects, 1 filters, 2
     * edit, 3 adjust.
     */
    @JvmField
    var selectedTab: Int = 0

    fun showAdjust() {
        host.getErrorEvents().setValue(UiState.Empty.INSTANCE)
        var overlayState = host.getOverlayState()
        var playerModel = overlayState.value
        // The overlay is copied with clickability off only when it already holds a model. If it
        // holds none, it stays unset.
        if (playerModel != null) {
            var updatedModel = playerModel.copy(playerIsClickable = false)
            overlayState.value = updatedModel
        }
        selectedTab = 3
        host.getUiState().value = EditorScreen.ADJUST
        host.getEventChannel().setValue(TabState.Empty.INSTANCE)
        // The panel controller is told last, after the host state already shows the adjust screen.
        panelController.onAdjustPressed()
    }

    fun showEdit(fromTimeline: Boolean) {
        host.getErrorEvents().setValue(UiState.Empty.INSTANCE)
        var overlayState = host.getOverlayState()
        var playerModel = overlayState.value
        if (playerModel != null) {
            var updatedModel = playerModel.copy(playerIsClickable = false)
            overlayState.value = updatedModel
        }
        selectedTab = 2
        host.getUiState().value = EditorScreen.EDIT
        // Each show posts its own TabState: adjust posts Empty, edit Refreshing, filters Reset,
        // and effects Idle after a delay.
        host.getEventChannel().setValue(TabState.Refreshing.INSTANCE)
        // For example, showEdit(true) opens the panel on TIMELINE, and showEdit(false) opens it on
        // INSTRUMENTS.
        var editorTab = if (fromTimeline) {
            EditorEvents.EditorTab.TIMELINE
        } else {
            EditorEvents.EditorTab.INSTRUMENTS
        }
        panelController.onTrimPressed(editorTab)
    }

    /**
     * delayMillis is the delay in milliseconds before Idle (show the effects scene) is posted. This is the only
     * show that makes the player clickable and skips posting UiState.Empty.
     */
    fun showEffects(delayMillis: Long) {
        var overlayState = host.getOverlayState()
        var playerModel = overlayState.value
        if (playerModel != null) {
            var updatedModel = playerModel.copy(playerIsClickable = true)
            overlayState.value = updatedModel
        }
        // Pause is posted only here; the other shows leave playback alone.
        host.getActionStream().setValue(PlayerAction.Pause(false, 1))
        selectedTab = 0
        host.getUiState().value = EditorScreen.EFFECTS
        // Idle arrives on the event channel after this method returns, so onEffectsPressed is called
        // before it.
        job.launch {
            // If job is cancelled during the delay, delay throws and Idle is never posted.
            delay(delayMillis)
            host.getEventChannel().setValue(TabState.Idle.INSTANCE)
        }
        panelController.onEffectsPressed()
    }

    fun showFilters() {
        host.getErrorEvents().setValue(UiState.Empty.INSTANCE)
        var overlayState = host.getOverlayState()
        var playerModel = overlayState.value
        if (playerModel != null) {
            var updatedModel = playerModel.copy(playerIsClickable = false)
            overlayState.value = updatedModel
        }
        selectedTab = 1
        host.getUiState().value = EditorScreen.FILTERS
        host.getEventChannel().setValue(TabState.Reset.INSTANCE)
        panelController.onFiltersPressed()
    }

    interface Host {

        fun getActionStream(): ObserverWrappingLiveData<PlayerAction>

        fun getCurrentTab(): EditorScreen

        fun getErrorEvents(): ObserverWrappingLiveData<UiState>

        fun getEventChannel(): ObserverWrappingLiveData<TabState>

        fun getLoading2(): StateFlow<Boolean>

        fun getOverlayState(): MutableLiveData<PlayerModel>

        fun getTabState(): MutableLiveData<BottomTabBarModel>

        fun getUiState(): MutableStateFlow<EditorScreen>

        fun setSelectedTab(newTab: EditorScreen)

        /** The screen shown before the current one is kept as the selected tab. */
        fun setPreviousScreen(screen: EditorScreen) = setSelectedTab(screen)

        /**
         * Implementers supply only the abstract getters and setSelectedTab. screen and
         * currentScreen both return the getUiState flow.
         */
        fun previousScreen(): EditorScreen = getCurrentTab()

        fun screen(): MutableStateFlow<EditorScreen> = getUiState()

        fun currentScreen(): MutableStateFlow<EditorScreen> = getUiState()

        fun playerActions(): ObserverWrappingLiveData<PlayerAction> = getActionStream()
    }

    /** Back to the screen before the edit options: 1 filters, 2 effects, 3 adjust. */
    object TabSwitchMap {
        /**
         * The array is sized to every EditorScreen value, so any other screen, such as EDIT, maps
         * to 0.
         */
        @JvmField
        val `$SwitchMap$screens$EditorScreen` = IntArray(EditorScreen.values().size).also {
            it[EditorScreen.FILTERS.ordinal] = 1
            it[EditorScreen.EFFECTS.ordinal] = 2
            it[EditorScreen.ADJUST.ordinal] = 3
        }
    }

    /**
     * The restore numbers follow TabSwitchMap rather than selectedTab. The first tab is filters,
     * although filters is selectedTab 1 and effects is 0.
     */
    fun restoreFirstTab() = showFilters()

    fun restoreSecondTab(delayMillis: Long) = showEffects(delayMillis)

    fun restoreThirdTab() = showAdjust()

    companion object {
        // LOG refers to this same Logger2 instance.
        @JvmField val logger = Logger2.create()

        @JvmField val LOG = logger
    }
}
