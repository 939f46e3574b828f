/*
 * Cancel listener that reports a CancelResult to the owning ConfirmDialogFragment through
 * notifyResult whenever its dialog is cancelled, for example on the back key path that calls
 * cancel().
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ConfirmDialogFragment fragment;

    public DialogCancelListener(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        int i = ConfirmDialogFragment.NO_ID;
        confirmDialogFragment.notifyResult(new DialogResult.CancelResult());
    }
}
