/*
 * Handles the view model's messages the same way the error observer handles errors. It dismisses
 * the dialog held in fragmentManager if one is set. Then, while a context is available, it
 * resolves the posted string resource id and shows the text as a general toast. The posted value
 * must be a non-null Integer.
 */
package app.personaldata;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import toast.Toasts;

// Closes the personal data screen's progress dialog and shows the view model's message.
public final class PersonalDataMessageObserver implements Observer<Object> {
    public final Object target;

    public PersonalDataMessageObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
                    PersonalDataFragment fragment = (PersonalDataFragment) target;
                    Integer messageRes = (Integer) value;
                    DialogFragment dialog = fragment.fragmentManager;
                    // The dialog is dismissed before the context check, so it closes even when no
                    // toast can be shown.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Context context = fragment.getContext();
                    if (context != null) {
                        // An id that does not exist makes getString throw
                        // Resources.NotFoundException instead of returning null.
                        String string = context.getString(messageRes.intValue());
                        if (string != null) {
                            Toasts.Companion companion = Toasts.Companion;
                            Toasts.Companion sameCompanion = Toasts.Companion;
                            Toasts.GENERAL.show(fragment.requireContext(), string, 0);
                        }
                    }
                    return;
    }
}
