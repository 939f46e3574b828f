package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Dialog description: showing copies these fields into a Bundle and hosts a ConfirmDialogFragment
 * tagged with dialogCode.
 */
public abstract class AppDialog {

    public final String dialogCode;
    public boolean bottomSheet;
    public boolean cancelable;
    public boolean childFragment;
    public CharSequence body;
    public int bodyLayoutId;
    public CharSequence title;
    public int bodyId;
    public int style;
    public int titleId;
    /**
     * The body layout, title and body view ids and the bottom-sheet flag under the names the
     * editor screen's dialogs set them by; toBundle takes a value set here over the field it
     * stands for.
     */
    public int layoutRes;
    public int titleViewId;
    public int bodyViewId;
    public boolean expanded;

    /** Copies the values set under the editor's names onto the fields toBundle writes. */
    public void syncAliases() {
        if (layoutRes != 0) bodyLayoutId = layoutRes;
        if (titleViewId != 0) titleId = titleViewId;
        if (bodyViewId != 0) bodyId = bodyViewId;
        if (expanded) bottomSheet = true;
    }

    /**
     * Returns null when no fragment manager is available or when showing throws; obj is not read.
     */
    /** The same, under the `$default` name the feed screen's feedback observer calls. */
    public static DialogFragment show$default(AppDialog appDialog, Fragment fragment, boolean allowingStateLoss, int i, Object obj) {
        return show(appDialog, fragment, allowingStateLoss, i, obj);
    }

    public static DialogFragment show(AppDialog appDialog, Fragment fragment, boolean allowingStateLoss, int i, Object obj) {
        DialogFragment dialog = null;
        boolean allowStateLoss2;
        // Bit 2 of the mask means the default value of allowingStateLoss is used.
        if (!((i & 2) != 0)) {
            allowStateLoss2 = allowingStateLoss;
        } else {
            allowStateLoss2 = false;
        }
        FragmentManager fragmentManager;

        if (appDialog.childFragment) {
            fragmentManager = fragment.getChildFragmentManager();
        } else {
            fragmentManager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
        }
        if (fragmentManager != null) {
            dialog = appDialog.showFragment(fragmentManager, allowStateLoss2);
        }
        return dialog;
    }

    public final DialogFragment showFragment(FragmentManager fragmentManager, boolean allowingStateLoss) {
        Bundle bundle = new Bundle();
        toBundle(bundle);
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(bundle);
        // Any exception while building or committing the transaction is swallowed and reported as
        // a null result.
        try {
            if (allowingStateLoss) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // A fragment already tagged dialogCode is removed in the same transaction before the
                // new one is added under the same tag.
                Fragment existing = fragmentManager.findFragmentByTag(dialogCode);
                if (existing != null) {
                    transaction.remove(existing);
                }
                transaction.add(confirmDialogFragment, dialogCode);
                transaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment existing = fragmentManager.findFragmentByTag(dialogCode);
                if (existing != null) {
                    transaction.remove(existing);
                }
                confirmDialogFragment.show(transaction, dialogCode);
            }
        } catch (Exception unused) {
            confirmDialogFragment = null;
        }
        return confirmDialogFragment;
    }

    /**
     * Title and body are written only when set; titleId and bodyId are always written and stay -1
     * if never assigned.
     */
    public void toBundle(Bundle bundle) {
        syncAliases();
        bundle.putString("dialog_code", this.dialogCode);
        CharSequence charSequence = this.title;
        if (charSequence != null) {
            bundle.putCharSequence("title", charSequence);
        }
        bundle.putInt("title_id", this.titleId);
        CharSequence charSequence2 = this.body;
        if (charSequence2 != null) {
            bundle.putCharSequence("body", charSequence2);
        }
        bundle.putInt("body_id", this.bodyId);
        bundle.putInt("body_layout_id", this.bodyLayoutId);
        bundle.putBoolean("is_cancelable", this.cancelable);
        // Always false here, whatever the dialog's content.
        bundle.putBoolean("links_clickable", false);
        bundle.putBoolean("is_bottom_sheet", this.bottomSheet);
        bundle.putBoolean("is_child_fragment", this.childFragment);
        bundle.putInt("style", this.style);
    }

    public AppDialog(String dialogCode) {
        this.dialogCode = dialogCode;
        // -1 marks "no resource" for title and body; bodyLayoutId keeps 0.
        this.titleId = -1;
        this.bodyId = -1;
    }
}
