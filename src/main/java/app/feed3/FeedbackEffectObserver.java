/*
 * Reacts to feedback effects delivered to a feed fragment. When the effect asks for the feedback
 * dialog, it pauses the feed's video player if there is one and opens a bottom-sheet input dialog
 * prefilled with the effect's text. The kind given at construction selects the branch: only 17
 * does anything, and any other effect type is ignored.
 */
package app.feed3;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.ExoPlayer;
import com.velbero.app.R;
import com.velbero.app.feature.feed.ui.feed.FeedView;

import app.dialog.AppDialog;
import app.dialog.InputBoxArgs;
import app.logger.Logger2;
import feedback.FeedbackEffect;

/**
 * Opens the feedback input dialog on the feed screen when the feedback view model asks for it.
 */
public final class FeedbackEffectObserver implements Observer<Object> {
    /**
     * Selects the branch onChanged runs; any value other than 17 makes onChanged do nothing.
     */
    public final int kind;
    /**
     * Cast to FeedFragment in the kind 17 branch, so it must be one for that kind.
     */
    public final Object receiver;

    public FeedbackEffectObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean z2 = true;
        switch (this.kind) {
            case 17: {
                FeedFragment feedFragment = (FeedFragment) receiver;
                // The observed value must be a FeedbackEffect, or the cast throws
                // ClassCastException.
                FeedbackEffect feedbackEvent = (FeedbackEffect) obj;
                FeedFragment.Companion companion = FeedFragment.COMPANION;
                feedFragment.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                if (feedbackEvent instanceof FeedbackEffect.ShowFeedbackDialog) {
                    FeedView feedView2 = feedFragment.feedView;
                    if (feedView2 == null) {
                        feedView2 = null;
                    }
                    ExoPlayer player = feedView2.player;
                    // Pausing stops playback behind the dialog; a null player is skipped.
                    if (player != null) {
                        player.pause();
                    }
                    // requireContext throws if the fragment is not attached, so the effect must
                    // arrive while it is.
                    final Context context = feedFragment.requireContext();
                    // The effect's text becomes the input box's initial content, so the user edits
                    // it instead of starting from an empty field.
                    String predefinedText = ((FeedbackEffect.ShowFeedbackDialog) feedbackEvent).text;
                    String script = "DLG_FEEDBACK";
                    // "DLG_FEEDBACK" is the key passed to InputBoxArgs for this dialog.
                    InputBoxArgs inputBoxArgs = new InputBoxArgs(script);
                    // Each text is paired with the view id in this layout that shows it: title,
                    // body, positive button and input box.
                    inputBoxArgs.bodyLayoutId = R.layout.dialog_bottom_sheet_input_one_button;
                    inputBoxArgs.title = context.getString(R.string.your_feedback);
                    inputBoxArgs.titleId = R.id.dialogTitleView;
                    inputBoxArgs.body = context.getString(R.string.dialog_feedback_body);
                    inputBoxArgs.bodyId = R.id.dialogBodyView;
                    inputBoxArgs.positiveButton = context.getString(R.string.send);
                    inputBoxArgs.positiveButtonId = R.id.dialogPositiveButton;
                    inputBoxArgs.inputBoxPredefinedText = predefinedText;
                    inputBoxArgs.inputBoxHint = context.getString(R.string.dialog_feedback_hint);
                    inputBoxArgs.inputBoxId = R.id.dialogInputView;
                    // Shown as a bottom sheet that the user can dismiss.
                    inputBoxArgs.bottomSheet = true;
                    inputBoxArgs.cancelable = true;
                    // z2 is always true at this point.
                    inputBoxArgs.childFragment = z2;
                    AppDialog.show$default(inputBoxArgs, feedFragment, false, 2, null);
                    return;
                }
                // Any other effect is ignored.
                return;
            }
        }
    }
}
