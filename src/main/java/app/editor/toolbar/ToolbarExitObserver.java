package app.editor.toolbar;

import androidx.lifecycle.Observer;

import app.editor.EditorEvent;
import app.logger.Logger2;

import java.util.Objects;

/**
 * The toolbar state observer of EditorToolbarViewModel: the exit button (ExitAction; the hub named
 * its state Save) leaves the editor, through the discard dialog when the timeline was changed.
 * MasterViewModel's exit handler reports the same action as a back press.
 */
public final class ToolbarExitObserver implements Observer {

    public final Object receiver;

    public ToolbarExitObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        EditorToolbarViewModel editorToolbarViewModel = (EditorToolbarViewModel) this.receiver;
        ToolbarViewModel.ToolbarState toolbarState = (ToolbarViewModel.ToolbarState) obj;
        Objects.requireNonNull(EditorToolbarViewModel.logger);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        if (toolbarState instanceof ToolbarViewModel.ToolbarState.ExitAction) {
            // Save emits SaveVideoIdle when resources are ready, and SaveVideoCancelled
            // otherwise.
            editorToolbarViewModel.dependencies.getEvents2().setValue(editorToolbarViewModel.resources.modified ? EditorEvent.SaveVideoIdle.INSTANCE : EditorEvent.SaveVideoCancelled.INSTANCE);
        }
        return;
    }
}
