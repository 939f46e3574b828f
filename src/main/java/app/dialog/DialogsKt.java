package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Showing a dialog description from a fragment, under the name the editor screen calls it by
 * (AppDialog.show: bit 2 of mask takes the default allowingStateLoss, false).
 */
public final class DialogsKt {

    private DialogsKt() {
    }

    public static DialogFragment show$default(AppDialog appDialog, Fragment fragment, boolean allowingStateLoss, int mask, Object unused) {
        return AppDialog.show(appDialog, fragment, allowingStateLoss, mask, unused);
    }
}
