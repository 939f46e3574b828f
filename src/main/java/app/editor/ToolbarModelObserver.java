/*
 * Mirrors each emitted ToolbarModel onto the ToolbarViewModel's binding: the exit flags drive the
 * primary button, the save flags the secondary button and the feedback flag the extra view.
 */
package app.editor;

import android.view.View;
import app.ui.binding.EditorBinding;
import java.util.Objects;
import app.logger.Logger2;
import app.editor.toolbar.ToolbarModel;
import app.editor.toolbar.ToolbarViewModel;
import androidx.lifecycle.Observer;

/**
 * Shows the editor toolbar's buttons as the toolbar model says.
 */
public final class ToolbarModelObserver implements Observer {

    /**
     * Must be a ToolbarViewModel, because onChanged casts it unchecked, so any other type throws
     * ClassCastException on the first emission.
     */
    public final Object receiver;

    public ToolbarModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
        int flag = 0;
                    ToolbarViewModel toolbar = (ToolbarViewModel) receiver;
                    ToolbarModel model = (ToolbarModel) t;
                    // A null receiver survives the cast but fails here, before any view changes.
                    Objects.requireNonNull(toolbar);
                    Objects.requireNonNull(ToolbarViewModel.logger);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    EditorBinding editorBinding = toolbar.binding;
                    editorBinding.primaryButton.setEnabled(model.exitButtonEnabled);
                    // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button takes no layout
                    // space.
                    editorBinding.primaryButton.setVisibility(model.exitButtonVisible ? 0 : 8);
                    editorBinding.secondaryButton.setEnabled(model.saveButtonEnabled);
                    editorBinding.secondaryButton.setVisibility(model.saveButtonVisible ? 0 : 8);
                    // flag is 0 here, so a visible extra view gets View.VISIBLE (0) and a hidden
                    // one View.GONE (8).
                    editorBinding.extraView.setVisibility(!model.feedbackButtonVisible ? 8 : flag);
                    return;
    }
}
