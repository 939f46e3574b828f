/*
 * View key listener that sends an enter-key press to the fragment's positive listener, passing the
 * dialog captured at construction instead of looking it up again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    public final ConfirmDialogFragment fragment;
    public final Dialog dialog;

    public EnterKeyListener(ConfirmDialogFragment confirmDialogFragment, Dialog dialog) {
        this.fragment = confirmDialogFragment;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        Dialog dialog = this.dialog;
        boolean consumed = false;
        // 66 is the enter key.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            confirmDialogFragment.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            consumed = true;
        }
        return consumed;
    }
}
