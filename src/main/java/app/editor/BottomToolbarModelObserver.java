/*
 * Copies each BottomToolbarModel onto the editor binding owned by the BottomToolbarController
 * receiver. The title is resolved into valueLabel, and the negative and positive flags enable
 * backIcon and closeIcon.
 */
package app.editor;

import app.ui.binding.EditorBinding;
import java.util.Objects;
import app.logger.Logger2;
import app.ui.toolbar.BottomToolbarController;
import app.ui.toolbar.BottomToolbarModel;
import androidx.lifecycle.Observer;

/**
 * Shows the bottom toolbar as its model says.
 */
public final class BottomToolbarModelObserver implements Observer {

    public final Object receiver;

    public BottomToolbarModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                BottomToolbarController bottomToolbarController = (BottomToolbarController) this.receiver;
                BottomToolbarModel bottomToolbarModel = (BottomToolbarModel) obj;
                // Both checks throw NullPointerException before any view changes if the controller
                // or its DEFAULT_OPTIONS is null.
                Objects.requireNonNull(bottomToolbarController);
                Objects.requireNonNull(BottomToolbarController.DEFAULT_OPTIONS);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                EditorBinding editorBinding = bottomToolbarController.binding;
                // The title is resolved on every emission against the root view's Context, not
                // cached.
                editorBinding.valueLabel.setText(bottomToolbarModel.title.resolve(editorBinding.getRoot().getContext()));
                editorBinding.backIcon.setEnabled(bottomToolbarModel.negativeButtonEnabled);
                editorBinding.closeIcon.setEnabled(bottomToolbarModel.positiveButtonEnabled);
                return;
    }
}
