/*
 * Show listener that, once the dialog is on screen, makes links in its body text respond to taps
 * by giving the body TextView a LinkMovementMethod. It does nothing when the fragment has no
 * dialog, links are not enabled, or the body is null or empty.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import android.R;

public final class LinkMovementListener implements DialogInterface.OnShowListener {
    public final ConfirmDialogFragment fragment;

    public LinkMovementListener(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view;
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        int i = ConfirmDialogFragment.NO_ID;
        Dialog dialog = confirmDialogFragment.getDialog();
        if (dialog != null) {
            boolean z = true;
            if (confirmDialogFragment.linksClickable) {
                CharSequence charSequence = confirmDialogFragment.body;
                if (!(charSequence == null || charSequence.length() == 0)) {
                    // The built-in message view is used when no custom body layout is set; with
                    // one, bodyId names the text view inside it. Example: bodyLayoutId 0 picks
                    // android.R.id.message, and any other value picks bodyId.
                    if (confirmDialogFragment.bodyLayoutId != 0) {
                        z = false;
                    }
                    if (z) {
                        i = R.id.message;
                    } else {
                        i = confirmDialogFragment.bodyId;
                    }
                    // An id of 0, or a view that is missing or is not a TextView, is skipped
                    // silently.
                    if ((i != 0) && (view = dialog.findViewById(i)) != null && (view instanceof TextView)) {
                        ((TextView) view).setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        }
    }
}
