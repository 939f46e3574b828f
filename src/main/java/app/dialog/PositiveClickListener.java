/*
 * Button click listener that reports a NeutralResult to the owning ConfirmDialogFragment and then
 * closes the dialog through dismissDialog; unlike InputSubmitListener, it attaches no input text.
 */
package app.dialog;

import android.content.DialogInterface;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment fragment;

    public PositiveClickListener(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        int i2 = ConfirmDialogFragment.NO_ID;
        confirmDialogFragment.notifyResult(new DialogResult.NeutralResult());
        confirmDialogFragment.dismissDialog();
    }
}
