/*
 * Observer that copies an EditorOptionsModel onto the editor's option buttons. The undo, mask and
 * invert-mask buttons get their visibility from the model's flags, and the invert-mask button's
 * selected state follows the model. The receiver is stored untyped and cast to EditorOptionsView
 * on each change.
 */
package app.editor;

import com.velbero.app.feature.editor.ui.editoroptions.EditorButtonsView;
import app.logger.Logger2;
import app.editor.options.EditorOptionsModel;
import app.editor.options.EditorOptionsView;
import androidx.lifecycle.Observer;
import java.util.Objects;

/**
 * Applies the editor options model to the option buttons.
 */
public final class OptionsModelObserver implements Observer {

    public final Object receiver;

    public OptionsModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                EditorOptionsView editorOptionsView = (EditorOptionsView) receiver;
                EditorOptionsModel optionsModel = (EditorOptionsModel) obj;
                // getClass() on the view and on its static logger throws NullPointerException if
                // either is null, before masking is checked.
                editorOptionsView.getClass();
                EditorOptionsView.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                // While masking is enabled, the model is ignored and the buttons keep their last
                // state.
                if (!((Boolean) editorOptionsView.maskingEnabled.getValue()).booleanValue()) {
                    EditorButtonsView editorButtonsView = editorOptionsView.binding.editorButtons;
                    editorButtonsView.updateVisibility(editorButtonsView.getUndoButton(), optionsModel.undoButtonVisible);
                    editorButtonsView.updateVisibility(editorButtonsView.getMaskButton(), optionsModel.maskEditingButtonsVisible);
                    editorButtonsView.updateVisibility(editorButtonsView.getInvertMaskButton(), optionsModel.invertMaskButtonVisible);
                    // The selected state is applied whatever the visibility flag says, so a hidden
                    // button still carries the model's selection.
                    editorButtonsView.getInvertMaskButton().setSelected(optionsModel.invertMaskButtonSelected);
                    return;
                }
                return;
    }
}
