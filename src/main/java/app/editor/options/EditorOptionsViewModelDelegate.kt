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
import app.effects2.SoundSetting
import editor.timeline.copy
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import th.EffectOption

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

    /** The view model's scope, set by the editor screen before it starts the button setups. */
    @JvmField var scope: CoroutineScope? = null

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
            is MaskButtonPressed -> Unit // the mask settings delegate opens mask editing
            is InvertMaskButtonPressed -> {
                // The mask map and the options model both store the negation of the pressed state.
                val inverted = !event.isSelected
                host.setInvertMask(inverted)
                (host.invertMaskState.value as? PanelItem.EffectItem)?.let { (host.effectStates as MutableMap)[EffectId(it.effectId)] = inverted }
                host.optionsState.value?.let { host.optionsState.value = it.copy(invertMaskButtonSelected = inverted) }
            }
        }
    }

    val stateEvents: Observer<EffectsPanelEvent> = Observer { event ->
        // A clicked effect shows the mask inversion stored for it; other panel events change nothing here.
        if (event is EffectsPanelEvent.EffectClicked) {
            val inverted = host.effectStates[EffectId(event.model.effectId)] ?: false
            host.setInvertMask(inverted)
            host.optionsState.value?.let { host.optionsState.value = it.copy(invertMaskButtonSelected = inverted) }
        }
    }

    /** The button and panel observers under the names the master view model reads. */
    @JvmField val editorEventObserver: Observer<EditorEvent> = buttonEvents
    @JvmField val effectsPanelEventObserver: Observer<EffectsPanelEvent> = stateEvents

    private fun undoAction() {
        // Only option steps and effect steps are undone; with an empty history nothing happens.
        val step = settings.actionHistory.peek() ?: return
        // The undone clip's start is read before the undo restores the timeline without it.
        val clip = (step as? EffectOption.PlayListEntry)?.mediaPlayListItem
        settings.undo()
        // An undo changes the project since its last save, as every edit does.
        settings.modified = true
        // The stale preview is dropped after the undone action is applied.
        host.previewBitmap.value = null
        if (step is EffectOption.OptionItem) {
            // Only a volume step moves the player: back to the newest remaining volume step, or
            // to the default volume when none is left.
            if (step.editOption.type != SoundSetting.VOLUME) return
            overlayController.onUndoPressed(EditorEvents.EditEvent.VIDEO_SOUND_VOLUME_EDITED, null)
            val restored = settings.actionHistory.firstNotNullOfOrNull { (it as? EffectOption.OptionItem)?.editOption?.takeIf { o -> o.type == SoundSetting.VOLUME } }
            val option = restored ?: editorData.archived.first { it.type == SoundSetting.VOLUME }
            if (restored == null) editorData.remove(SoundSetting.VOLUME) else editorData.update(SoundSetting.VOLUME, option.setting)
            host.actionStream.setValue(PlayerAction.UpdateVolume(toolState.scale(option.setting.level)))
            host.timelineModel.value?.let { host.timelineModel.value = it.copy(volumeLevel = option.setting.level) }
        } else if (clip != null) {
            // The mask file saved for the undone clip is deleted off the main thread.
            scope?.launch(Dispatchers.IO) { File(preferences.masksDir, clip.clipId).takeIf { it.exists() }?.deleteRecursively() }
            overlayController.onUndoPressed(EditorEvents.EditEvent.EFFECT, clip.effect.name)
            // The player drops the undone effect with the restored playlist and seeks to where it started.
            host.actionStream.setValue(PlayerAction.Pause(false))
            host.actionStream.setValue(PlayerAction.UpdatePlayList(settings.clips))
            host.timelineUpdates.setValue(TimelineUpdate.Dismissed.INSTANCE)
            host.actionStream.setValue(PlayerAction.SeekAndUpdateRealTimeFrame(clip.startTime()))
        }
    }

    /** The effect's inversion flag under the name the options read it by. */
    private val PanelItem.EffectItem.invertMask: Boolean? get() = hasInvertMask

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
