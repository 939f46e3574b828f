/*
 * Editor action listener that treats the keyboard's done action in a dialog text field as a tap on
 * the positive button, then dismisses the fragment.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ConfirmDialogFragment fragment;

    public EditorActionListener(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        boolean consumed = false;
        // 6 is the "done" IME action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The positive listener runs before dismiss(), so getDialog() still returns the open
            // dialog; returning true stops the keyboard's default done handling, while other
            // actions return false.
            confirmDialogFragment.positiveListener.onClick(confirmDialogFragment.getDialog(), DialogInterface.BUTTON_POSITIVE);
            confirmDialogFragment.dismiss();
            consumed = true;
        }
        return consumed;
    }
}
