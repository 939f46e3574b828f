/*
 * Opens the feedback input dialog on the editor screen when a ShowFeedbackDialog effect arrives.
 * Other FeedbackEffect types pass through without effect. The binding field is cast to
 * VideoEditorFragment on each call. That fragment supplies the Context for the dialog's strings
 * and hosts the dialog.
 */
package app.editor;

import android.content.Context;
import com.velbero.app.R;
import app.dialog.AppDialog;
import app.dialog.InputBoxArgs;
import feedback.FeedbackEffect;
import logging.Logger;
import java.util.Objects;
import androidx.lifecycle.Observer;

/**
 * Handles the feedback widget's events on the editor screen.
 */
public final class FeedbackEventObserver implements Observer {

    public final Object binding;

    public FeedbackEventObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
                VideoEditorFragment self = (VideoEditorFragment) binding;
                FeedbackEffect event = (FeedbackEffect) t;
                VideoEditorFragment.Companion companion = VideoEditorFragment.Companion;
                // Throws NullPointerException if the fragment's logger is null, so no dialog
                // opens.
                Objects.requireNonNull(self.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (event instanceof FeedbackEffect.ShowFeedbackDialog) {
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached to a context, so the effect must arrive while the fragment is
                    // attached.
                    Context ctx = self.requireContext();
                    String feedbackText = ((FeedbackEffect.ShowFeedbackDialog) event).text;
                    // The feedback dialog is prefilled with the event's text, opens expanded, is
                    // cancelable and focuses the input.
                    InputBoxArgs args = new InputBoxArgs("DLG_FEEDBACK");
                    // Each view id below must exist in this layout, because the dialog fills the
                    // title, body, button and input through them.
                    args.layoutRes = R.layout.dialog_bottom_sheet_input_one_button;
                    args.title = ctx.getString(R.string.your_feedback);
                    args.titleViewId = R.id.dialogTitleView;
                    args.body = ctx.getString(R.string.dialog_feedback_body);
                    args.bodyViewId = R.id.dialogBodyView;
                    args.positiveText = ctx.getString(R.string.send);
                    args.positiveButtonId = R.id.dialogPositiveButton;
                    args.inputText = feedbackText;
                    args.hint = ctx.getString(R.string.dialog_feedback_hint);
                    args.inputViewId = R.id.dialogInputView;
                    args.expanded = true;
                    args.cancelable = true;
                    // A child of the editor fragment, whose onDialogResult takes the answer.
                    args.childFragment = true;
                    // With mask 2, allowingStateLoss takes its default, false, so the false passed
                    // here matches it. The fragment itself is the host.
                    AppDialog.show(args, self, false, 2, null);
                }
                return;
    }
}
