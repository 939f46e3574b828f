package app.editor.toolbar;

import androidx.lifecycle.Observer;

import app.editor.EditorEvent;
import app.logger.Logger2;

import java.util.Objects;

/**
 * The toolbar state observer of EditorToolbarViewModel: Save asks to leave the editor, with the
 * discard dialog when the timeline was changed.
 */
public final class ToolbarSaveObserver implements Observer {

    public final Object receiver;

    public ToolbarSaveObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        EditorToolbarViewModel editorToolbarViewModel = (EditorToolbarViewModel) this.receiver;
        ToolbarViewModel.ToolbarState toolbarState = (ToolbarViewModel.ToolbarState) obj;
        Objects.requireNonNull(EditorToolbarViewModel.LOG);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        if (toolbarState instanceof ToolbarViewModel.ToolbarState.SaveAction) {
            // Save emits SaveVideoIdle when resources are ready, and SaveVideoCancelled
            // otherwise.
            editorToolbarViewModel.dependencies.getEvents2().setValue(editorToolbarViewModel.resources.modified ? EditorEvent.SaveVideoIdle.INSTANCE : EditorEvent.SaveVideoCancelled.INSTANCE);
        }
        return;
    }
}
