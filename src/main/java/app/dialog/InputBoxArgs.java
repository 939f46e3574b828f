package app.dialog;

import android.os.Bundle;

/**
 * Adds an input box to the positive button arguments. The hint and the prefilled text are written
 * only when set.
 */
public final class InputBoxArgs extends PositiveButtonArgs {
    public String inputBoxHint;
    public String inputBoxPredefinedText;

    public int inputBoxId = -1;

    public InputBoxArgs(String code) {
        super(code);
    }

    @Override
    public void toBundle(Bundle bundle) {
        // Always written, -1 by default.
        bundle.putInt("input_box_id", inputBoxId);
        if (inputBoxHint != null) {
            bundle.putString("input_box_hint", inputBoxHint);
        }
        if (inputBoxPredefinedText != null) {
            bundle.putString("input_box_predefined_text", inputBoxPredefinedText);
        }
        super.toBundle(bundle);
    }
}
