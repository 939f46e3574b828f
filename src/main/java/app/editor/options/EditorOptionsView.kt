/*
 * Turns taps on the editor's undo, mask and invert-mask buttons into EditorEvent values on one
 * shared stream, and starts the buttons' animator each time the edit-mode flow emits EFFECTS. All
 * listeners and the collector are attached once, in init.
 */
package app.editor.options

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ui.binding.EditorBinding
import editor.EditorScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui.base.ObserverWrappingLiveData
import app.logger.Logger2
import androidx.lifecycle.lifecycleScope

class EditorOptionsView(
    @JvmField
    val binding: EditorBinding,
    val lifecycleOwner: LifecycleOwner,
    @JvmField
    val maskingEnabled: StateFlow<Boolean>,
    val editMode: StateFlow<EditorScreen>
) {
    sealed class EditorEvent {
        object UndoButtonPressed : EditorEvent()
        object MaskButtonPressed : EditorEvent()
        data class InvertMaskButtonPressed(val isSelected: Boolean) : EditorEvent()
    }

    @JvmField val events = ObserverWrappingLiveData<EditorEvent>()
    /**
     * Same object as events, typed read-only for observers.
     */
    @JvmField
    val eventsLiveData: LiveData<EditorEvent> = events

    init {
        binding.editorButtons.apply {
            undoButton.setOnClickListener { events.value = EditorEvent.UndoButtonPressed }
            maskButton.setOnClickListener { events.value = EditorEvent.MaskButtonPressed }
            // The event carries the button's selection at tap time, not a toggled value.
            invertMaskButton.setOnClickListener { events.value = EditorEvent.InvertMaskButtonPressed(it.isSelected) }
        }

        // Collection is tied to the owner's lifecycleScope, and each EFFECTS emission waits 300 ms
        // before the animator starts.
        lifecycleOwner.lifecycleScope.launch {
            editMode.collect {
                if (it == EditorScreen.EFFECTS) {
                    delay(300)
                    binding.editorButtons.animator.start()
                }
            }
        }
    }

    companion object {
        @JvmField val logger = Logger2.createFromCaller()
    }
}
