/*
 * Forwards editor option button events to the edit view model delegate held in the untyped binding
 * field. Only an undo press calls its undo, and every other event is dropped.
 */
package app.editor2;

import androidx.lifecycle.Observer;

import app.editor.options.EditorOptionsView;
import logging.Logger;

import java.util.Objects;

/**
 * The editor options' button events for the edit (sound) panel: an undo reloads its list.
 */
public final class UndoEventObserver implements Observer<EditorOptionsView.EditorEvent> {
    public final Object binding;

    public UndoEventObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(EditorOptionsView.EditorEvent t) {
                // The binding must be an EditViewModelDelegate, or this cast throws
                // ClassCastException on the first event.
                EditViewModelDelegate self = (EditViewModelDelegate) binding;
                EditorOptionsView.EditorEvent event = (EditorOptionsView.EditorEvent) t;
                Objects.requireNonNull(EditViewModelDelegate.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (event instanceof EditorOptionsView.EditorEvent.UndoButtonPressed) {
                    self.undo();
                }
                return;
    }
}
