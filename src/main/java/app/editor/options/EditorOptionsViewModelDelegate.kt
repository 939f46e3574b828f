package app.editor.options

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import editor.EditorScreen
import app.editor.options.EditorOptionsView.EditorEvent
import app.editor.options.EditorOptionsView.EditorEvent.InvertMaskButtonPressed
import app.editor.options.EditorOptionsView.EditorEvent.MaskButtonPressed
import app.editor.options.EditorOptionsView.EditorEvent.UndoButtonPressed
import app.effects2.EffectId
import app.effects.VideoEffects
import app.storage.EditorEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.ui.base.ObserverWrappingLiveData
import app.logger.Logger2
import app.player.PlayerAction
import app.projects.ProjectSource
import settings.Scaler
import th.TimelineEditor
import editor.timeline.TimelineModel
import editor.timeline.TimelineUpdate
import ui.EffectsPanelController.EffectsPanelEvent
import ui.PanelItem
import app.editor.AttachmentObservable

class EditorOptionsViewModelDelegate(
    val host: EditorHost,
    val settings: TimelineEditor,
    val editorData: ProjectSource,
    val toolState: Scaler,
    val preferences: VideoEffects,
    val overlayController: EditorEvents
) : AttachmentObservable() {

    companion object {
        private val logger = Logger2.createFromCaller()
    }

    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coroutineScope: CoroutineScope

    /**
     * Undo is shown only when at least one action exists and the settings screen is not open;
     * distinctUntilChanged drops repeated equal values.
     */
    val undoButtonVisible =
        settings.actionCountState.combine(host.uiState) { actionCount, editorScreen ->
            actionCount > 0 && editorScreen != EditorScreen.EDIT_SETTINGS
        }.distinctUntilChanged()
    /**
     * Mask buttons stay hidden while loading and in both edit screens.
     */
    val maskEditingButtonsVisible = host.loading.combine(host.uiState) { loading, editorMode ->
        !loading && (editorMode !in arrayOf(EditorScreen.EDIT, EditorScreen.EDIT_SETTINGS))
    }.distinctUntilChanged()
    /**
     * True only for an EffectItem with a non-null invertMask; any other PanelItem counts as not
     * inverted.
     */
    val invertMaskSelected = host.invertMaskState.map { (it as? PanelItem.EffectItem)?.invertMask != null }
        .distinctUntilChanged()

    val buttonEvents: Observer<EditorEvent> = Observer { event: EditorEvent ->
        when (event) {
            is UndoButtonPressed -> undoAction()
            is MaskButtonPressed -> editorData.mutate { selectCurrentClip() }
            is InvertMaskButtonPressed -> host.setInvertMask(event.isSelected)
        }
    }

    val stateEvents: Observer<EffectsPanelEvent> = Observer { event ->
        val timeline = settings.editor.model
        when (event) {
            is EffectsPanelEvent.AddPanelItemState -> {
                // When the selected clip allows a single layer, inversion is cleared before the
                // new effect is added.
                if (timeline.selected?.maxLayers == 1) host.setInvertMask(false)
                settings.addEffect(event.panelItem.value)
            }
            is EffectsPanelEvent.RemovePanelItemState -> settings.removeEffect(event.panelItem.value)
            is EffectsPanelEvent.VideoTransitionAdded -> settings.editor.addVideoTransition(event.type)
        }
    }

    private fun undoAction() {
        // Undo is ignored until the preview is ready; poll returns null when no action is queued,
        // so nothing happens.
        if (host.previewReady) settings.availableActions.poll()?.apply {
            settings.editor.applyAction(this)
            // The stale preview is dropped after the undone action is applied.
            host.previewBitmap.value = null
            // Only these three action types move the player; any other action returns here without
            // a dispatch.
            val actionWithNewAnchor = this as? TransitionDurationsAction
                ?: this as? AddTransitionAction
                ?: this as? AddAcceleratedClipsAction
                ?: return

            host.actionStream.dispatch(LoadPlayerAt(actionWithNewAnchor.anchoredMillis))
        }
    }

    interface EditorHost {
        val optionsState: MutableLiveData<EditorOptionsState>

        val uiState: StateFlow<EditorScreen>

        val actionStream: ObserverWrappingLiveData<PlayerAction>

        val previewBitmap: MutableStateFlow<Bitmap?>

        val loading: MutableStateFlow<Boolean>

        val timelineUpdates: ObserverWrappingLiveData<TimelineUpdate>

        val invertMaskState: StateFlow<PanelItem>

        val timelineModel: MutableLiveData<TimelineModel>

        val previewReady: Boolean

        val effectStates: Map<EffectId, Boolean>

        fun setInvertMask(invert: Boolean)
    }
}
