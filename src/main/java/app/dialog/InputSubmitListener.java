/*
 * Button click listener that reports a PositiveResult carrying the dialog's input text, then
 * closes the dialog through dismissDialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Collections;
import java.util.Map;

public final class InputSubmitListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment fragment;

    public InputSubmitListener(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        EditText editText = confirmDialogFragment.inputBox;
        // With an input box, the result holds one immutable entry under "key_input"; without one,
        // the map is null rather than empty, so receivers must check for null.
        Map singletonMap = editText != null ? Collections.singletonMap("key_input", editText.getText().toString()) : null;
        confirmDialogFragment.notifyResult(new DialogResult.PositiveResult(singletonMap));
        confirmDialogFragment.dismissDialog();
    }
}
