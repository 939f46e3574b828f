/*
 * Key listener for a ConfirmDialogFragment's dialog that intercepts the back key and cancels the
 * dialog only when the fragment's cancelable flag is set.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final ConfirmDialogFragment fragment;

    public BackKeyListener(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        boolean handled = false;
        // 4 is the back key; it is always consumed, and cancels only when allowed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancelling only on ACTION_DOWN makes one press cancel once; the matching up event is
            // still consumed, while other keys return false and keep their default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN && confirmDialogFragment.cancelable) {
                dialogInterface.cancel();
            }
            handled = true;
        }
        return handled;
    }
}
