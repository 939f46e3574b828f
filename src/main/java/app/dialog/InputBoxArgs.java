/*
 * Adds input-box arguments on top of the positive-button ones: the input view id, a hint and
 * preset text, each stored under the key that ConfirmDialogFragment reads.
 */
package app.dialog;

import android.os.Bundle;

public final class InputBoxArgs extends PositiveButtonArgs {
    public String inputBoxHint;
    public String inputBoxPredefinedText;

    public int inputBoxId = -1;
    /** The prefilled text, hint and input view id under the names the editor screen sets them by. */
    public String inputText;
    public String hint;
    public int inputViewId;

    public InputBoxArgs(String code) {
        super(code);
    }

    @Override
    public void syncAliases() {
        if (inputText != null) inputBoxPredefinedText = inputText;
        if (hint != null) inputBoxHint = hint;
        // 0 counts as unset here, so an unset inputViewId never overwrites inputBoxId.
        if (inputViewId != 0) inputBoxId = inputViewId;
        super.syncAliases();
    }

    @Override
    public void toBundle(Bundle bundle) {
        // Aliases are copied first, so when both names are set the alias value is the one written.
        syncAliases();
        bundle.putInt("input_box_id", inputBoxId);
        // A null hint or preset text is left out of the bundle, and the fragment then reads null
        // for it.
        if (inputBoxHint != null) {
            bundle.putString("input_box_hint", inputBoxHint);
        }
        if (inputBoxPredefinedText != null) {
            bundle.putString("input_box_predefined_text", inputBoxPredefinedText);
        }
        super.toBundle(bundle);
    }
}
