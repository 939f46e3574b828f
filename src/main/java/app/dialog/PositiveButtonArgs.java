package app.dialog;

import android.os.Bundle;

/**
 * Writes the positive button. The id is always written, -1 by default, and the request code is
 * always 0.
 */
public class PositiveButtonArgs extends AppDialog {
    public String positiveButton;
    public int positiveButtonId = -1;
    /** The button text under the name the editor screen's dialogs set it by (see syncAliases). */
    public String positiveText;
    /** Set by the editor screen's dialogs; the dialog closes on its buttons' clicks either way. */
    public boolean dismissOnPositive;

    public PositiveButtonArgs(String code) {
        super(code);
    }

    @Override
    public void syncAliases() {
        if (positiveText != null) positiveButton = positiveText;
        super.syncAliases();
    }

    @Override
    public void toBundle(Bundle bundle) {
        syncAliases();
        if (positiveButton != null) {
            bundle.putString("positive_button", positiveButton);
        }
        bundle.putInt("positive_button_id", positiveButtonId);
        bundle.putInt("positive_action_request_code", 0);
        super.toBundle(bundle);
    }
}
