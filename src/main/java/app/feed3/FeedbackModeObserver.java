/*
 * Pushes a feedback model's mode onto the controller's view when that view is a FeedbackWidget.
 * Only kind 19 does anything.
 */
package app.feed3;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velbero.app.feature.feedback.ui.FeedbackWidget;

import feedback.FeedbackController;
import feedback.FeedbackModel;

/**
 * Shows the feedback model's mode on the feedback widget.
 */
public final class FeedbackModeObserver implements Observer<Object> {
    public final int kind;
    public final Object receiver;

    public FeedbackModeObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 19:
                applyFeedbackMode(t);
                return;
        }
    }

    /**
     * The receiver must be a FeedbackController and the value a FeedbackModel, or the casts throw;
     * a view of any other type is left unchanged.
     */
    private final void applyFeedbackMode(Object t) {
        FeedbackController controller = (FeedbackController) receiver;
        FeedbackModel model = (FeedbackModel) t;
        View view = controller.view;
        if (view instanceof FeedbackWidget) {
            ((FeedbackWidget) view).setMode(model.mode);
        }
    }
}
