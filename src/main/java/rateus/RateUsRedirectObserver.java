/*
 * Acts inside the rate-us sheet on each redirect event the dialog's view model posts. The event's
 * enum ordinal picks the action: open this app's store listing, or open a mail chooser prefilled
 * with the feedback template and a fixed subject. After either action the sheet is dismissed.
 */
package rateus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.velbero.app.R;
import com.velbero.app.feature.rateus.ui.RateUsDialogViewModel;

// Follows the rate-us dialog to where the rating sends the user: the store page or a feedback mail.
public final class RateUsRedirectObserver implements Observer<Object> {
    /**
     * Must be the RateUsFragment, because onChanged casts it without a check; any other type
     * throws ClassCastException.
     */
    public final Object target;

    public RateUsRedirectObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int mappedIndex = -1;
                    RateUsFragment fragment = (RateUsFragment) target;
                    RateUsDialogViewModel.RedirectTarget redirectTarget = (RateUsDialogViewModel.RedirectTarget) value;
                    RateUsFragment.Factory companion = RateUsFragment.Companion;
                    // A null target leaves mappedIndex at -1. Like any unmapped target, that
                    // returns before fragment.dismiss() runs.
                    if (redirectTarget != null) {
                        // Shifts the ordinal by one. Ordinal 0 gives 1 and opens the store page,
                        // ordinal 1 gives 2 and opens the mail chooser, and ordinal 2 or later
                        // gives 3 or more and returns early.
                        mappedIndex = redirectTarget.ordinal() + 1;
                    }
                    if (mappedIndex != 1) {
                        if (mappedIndex != 2) {
                            return;
                        }
                        String feedbackText = fragment.getString(R.string.feedback_template);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("message/rfc822");
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{"hello@mail.example"});
                        intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
                        intent.putExtra("android.intent.extra.TEXT", feedbackText);
                        // If no app can handle the chooser, the error is swallowed and
                        // fragment.dismiss() still runs.
                        try {
                            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.settings_feedback)));
                        } catch (ActivityNotFoundException ignored) {}
                    } else {
                        // The listing is addressed by the package name read from the fragment's
                        // context; requireContext throws if the fragment is no longer attached.
                        Uri uri = Uri.parse("market://details?id=" + fragment.requireContext().getPackageName());
                        try {
                            fragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                        } catch (ActivityNotFoundException ignored) {}
                    }
                    // Both branches reach this call even when the launch failed, because failures
                    // to find a handler are caught above.
                    fragment.dismiss();
                    return;
    }
}
