/*
 * Dismiss listener that hands the owning ConfirmDialogFragment a DismissResult through
 * notifyResult whenever the dialog closes; its body matches DismissEventListener, so the two give
 * identical results.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissResultListener implements DialogInterface.OnDismissListener {
    public final ConfirmDialogFragment fragment;

    public DismissResultListener(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        int i = ConfirmDialogFragment.NO_ID;
        confirmDialogFragment.notifyResult(new DialogResult.DismissResult());
    }
}
