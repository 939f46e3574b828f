/*
 * Button click listener that reports a NegativeResult to the owning ConfirmDialogFragment and then
 * closes it; notifyResult is called before dismissDialog.
 */
package app.dialog;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment fragment;

    public NegativeClickListener(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        int i2 = ConfirmDialogFragment.NO_ID;
        confirmDialogFragment.notifyResult(new DialogResult.NegativeResult());
        confirmDialogFragment.dismissDialog();
    }
}
