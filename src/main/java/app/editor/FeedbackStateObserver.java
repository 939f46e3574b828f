/*
 * Observer that, on each emitted feedback model, casts its stored receiver to a FeedbackController
 * and pushes the model's mode onto the controller's view when that view is a FeedbackWidget.
 */
package app.editor;

import android.view.View;
import com.velbero.app.feature.feedback.ui.FeedbackWidget;
import feedback.FeedbackController;
import feedback.FeedbackModel;
import androidx.lifecycle.Observer;
import java.util.Objects;

/**
 * Applies the feedback state to the feedback widget.
 */
public final class FeedbackStateObserver implements Observer {

    /**
     * Held as Object and cast to FeedbackController on every change, so a receiver of another type
     * fails with ClassCastException at the first emission.
     */
    public final Object receiver;

    public FeedbackStateObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                FeedbackController feedbackController = (FeedbackController) receiver;
                FeedbackModel feedbackModel = (FeedbackModel) obj;
                View view = feedbackController.view;
                // A view that is not a FeedbackWidget ignores the mode.
                if (view instanceof FeedbackWidget) {
                    ((FeedbackWidget) view).setMode(feedbackModel.mode);
                    return;
                }
                return;
    }
}
