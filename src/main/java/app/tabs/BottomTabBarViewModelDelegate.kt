package app.tabs

import androidx.lifecycle.g0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.l_2
import app.editor.AttachmentObservable
import app.editor2.OptionsViewModel
import app.logger.Logger2
import app.observers.DispatchingObserver
import app.observers.EventObserver
import app.observers.ViewStateObserver
import app.player.PlayerAction
import app.player.PlayerModel
import app.state.UiState
import app.storage.EditorEvents
import th.TimelineEditor
import app.ui.base.ObserverWrappingLiveData
import editor.EditorScreen
import editor.timeline.TimelinePresenter
import jq.i0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BottomTabBarViewModelDelegate(
    val host: Host,
    val stateStore: TimelineEditor,
    val panelController: EditorEvents
) : AttachmentObservable() {

    /**
     * Must be assigned before showEffects runs, since it launches on this scope; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var job: CoroutineScope
    val tabStateLiveData: h0_2<TabSelectionTracker.TabEvent> = DispatchingObserver(this, 11)
    val tabActionLiveData: h0_2<OptionsViewModel.OptionsViewModelEvent> = ViewStateObserver(this, 10)
    val tabLabelLiveData: h0_2<TimelinePresenter.TimelineEvent> = EventObserver(this, 10)
    /**
     * Uses the same positions as the show*Suspend functions: 0 effects, 1 filters, 2 edit, 3
     * adjust.
     */
    var selectedTab: Int = 0

    fun showAdjust() {
        host.getErrorEvents().l(UiState.Empty)
        var h1 = host.getOverlayState()
        // With no overlay model yet, nothing is posted; copy changes only playerIsClickable.
        var dVar2 = h1.d()
        if (dVar2 != null) {
            var dVarA2 = dVar2.copy(playerIsClickable = false)
            h1.l(dVarA2)
        }
        selectedTab = 3
        host.getUiState().value = EditorScreen.ADJUST
        host.getEventChannel().l(TabState.Empty)
        panelController.onDiscardChanges()
    }

    fun showEdit(fromTimeline: Boolean) {
        host.getErrorEvents().l(UiState.Empty)
        var h1 = host.getOverlayState()
        var dVar2 = h1.d()
        if (dVar2 != null) {
            var dVarA2 = dVar2.copy(playerIsClickable = false)
            h1.l(dVarA2)
        }
        selectedTab = 2
        host.getUiState().value = EditorScreen.EDIT
        host.getEventChannel().l(TabState.Refreshing)
        // fromTimeline decides whether panelController is told TIMELINE or INSTRUMENTS.
        var bVar = if (fromTimeline) {
            EditorEvents.EditorTab.TIMELINE
        } else {
            EditorEvents.EditorTab.INSTRUMENTS
        }
        panelController.onTabOpened(bVar)
    }

    /**
     * fromTimeline is the delay in milliseconds before EffectsShown is posted. This is the only
     * show that makes the player clickable and skips posting UiState.Empty.
     */
    fun showEffects(fromTimeline: Long) {
        var h1 = host.getOverlayState()
        var dVar2 = h1.d()
        if (dVar2 != null) {
            var dVarA2 = dVar2.copy(playerIsClickable = true)
            h1.l(dVarA2)
        }
        l_2.c(false, 1, host.getActionStream())
        selectedTab = 0
        host.getUiState().value = EditorScreen.EFFECTS
        // EffectsShown arrives on the event channel after this method returns, so onRedo is called
        // before it.
        job.launch {
            delay(fromTimeline)
            host.getEventChannel().l(TabState.EffectsShown)
        }
        panelController.onRedo()
    }

    fun showFilters() {
        host.getErrorEvents().l(UiState.Empty)
        var h1 = host.getOverlayState()
        var dVar2 = h1.d()
        if (dVar2 != null) {
            var dVarA2 = dVar2.copy(playerIsClickable = false)
            h1.l(dVarA2)
        }
        selectedTab = 1
        host.getUiState().value = EditorScreen.FILTERS
        host.getEventChannel().l(TabState.Reset)
        panelController.onEditorOpened()
    }

    interface Host {

        fun getActionStream(): ObserverWrappingLiveData<PlayerAction>

        fun getCurrentTab(): EditorScreen

        fun getErrorEvents(): ObserverWrappingLiveData<UiState>

        fun getEventChannel(): ObserverWrappingLiveData<TabState>

        fun getLoading2(): i0_2<Boolean>

        fun getOverlayState(): g0_2<PlayerModel>

        fun getTabState(): g0_2<BottomTabBarModel>

        fun getUiState(): MutableStateFlow<EditorScreen>

        fun setSelectedTab(newTab: EditorScreen)
    }

    companion object {
        private val logger = Logger2.get()
    }
}
