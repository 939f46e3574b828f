package app.dialog;

import android.os.Bundle;

/**
 * Adds a negative button to the positive button arguments. The id is always written (-1 by
 * default) and the request code is 0.
 */
public final class NegativeButtonArgs extends PositiveButtonArgs {
    public String negativeButton;
    public int negativeButtonId = -1;
    /** The button text under the name the editor screen's dialogs set it by (see syncAliases). */
    public String negativeText;
    /** Set by the editor screen's dialogs; the dialog closes on its buttons' clicks either way. */
    public boolean dismissOnNegative;

    public NegativeButtonArgs(String code) {
        super(code);
    }

    @Override
    public void syncAliases() {
        if (negativeText != null) negativeButton = negativeText;
        super.syncAliases();
    }

    @Override
    public void toBundle(Bundle bundle) {
        syncAliases();
        if (negativeButton != null) {
            bundle.putString("negative_button", negativeButton);
        }
        bundle.putInt("negative_button_id", negativeButtonId);
        bundle.putInt("negative_action_request_code", 0);
        super.toBundle(bundle);
    }
}
