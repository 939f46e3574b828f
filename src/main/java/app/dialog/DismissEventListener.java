/*
 * Dismiss listener that reports a DismissResult to the owning ConfirmDialogFragment through
 * notifyResult each time its dialog is dismissed, passing no data, with the same body as
 * DismissResultListener.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissEventListener implements DialogInterface.OnDismissListener {
    public final ConfirmDialogFragment fragment;

    public DismissEventListener(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        int i = ConfirmDialogFragment.NO_ID;
        confirmDialogFragment.notifyResult(new DialogResult.DismissResult());
    }
}
