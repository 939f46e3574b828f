/*
 * Shows the feedback dialog on the settings screen. The observer's target is a SettingsFragment
 * and each value is a FeedbackEffect. For a ShowFeedbackDialog effect it builds a cancelable
 * bottom-sheet input dialog from the fragment's strings and shows it with the fragment as host.
 * All other effects are ignored.
 */
package app.settings2;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.dialog.AppDialog;
import app.dialog.InputBoxArgs;
import app.logger.Logger2;
import com.velbero.app.R;
import feedback.FeedbackEffect;

import java.util.Objects;

// Opens the feedback dialog on the settings screen when its feedback view model asks for it.
public final class SettingsFeedbackEffectObserver implements Observer<Object> {
    /**
     * Held as Object and cast to SettingsFragment in onChanged; a target of any other type fails
     * there with ClassCastException.
     */
    public final Object target;

    public SettingsFeedbackEffectObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
                    SettingsFragment fragment = (SettingsFragment) target;
                    FeedbackEffect effect = (FeedbackEffect) value;
                    SettingsFragment.Companion companion = SettingsFragment.Companion;
                    // Throws NullPointerException when the fragment's logger is null, before the
                    // effect is examined.
                    Objects.requireNonNull(fragment.logger);
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int callerStackDepth = Logger2.callerStackDepth;
                    // A null value, or any effect other than ShowFeedbackDialog, fails this check,
                    // so the method returns without showing anything.
                    if (effect instanceof FeedbackEffect.ShowFeedbackDialog) {
                        Context context = fragment.requireContext();
                        String storedFeedback = ((FeedbackEffect.ShowFeedbackDialog) effect).storedFeedback;
                        // "DLG_FEEDBACK" identifies this dialog. The input is prefilled with the
                        // feedback stored earlier, so reopening the dialog keeps unsent text.
                        InputBoxArgs args = new InputBoxArgs("DLG_FEEDBACK");
                        // Each text below is paired with the id of the view in this layout that is
                        // meant to hold it.
                        args.bodyLayoutId = R.layout.dialog_bottom_sheet_input_one_button;
                        args.title = context.getString(R.string.your_feedback);
                        args.titleId = R.id.dialogTitleView;
                        args.body = context.getString(R.string.dialog_feedback_body);
                        args.bodyId = R.id.dialogBodyView;
                        args.positiveButton = context.getString(R.string.send);
                        args.positiveButtonId = R.id.dialogPositiveButton;
                        args.inputBoxPredefinedText = storedFeedback;
                        args.inputBoxHint = context.getString(R.string.dialog_feedback_hint);
                        args.inputBoxId = R.id.dialogInputView;
                        args.bottomSheet = true;
                        args.cancelable = true;
                        args.childFragment = true;
                        AppDialog.show(args, fragment, false, 2, null);
                    }
                    return;
    }
}
