/*
 * Treats each posted value as a string resource id. It dismisses the dialog held in
 * fragmentManager if one is set. Then, while the fragment has a context, it resolves the id and
 * shows the text as a general toast.
 */
package app.personaldata;

import android.content.Context;

import androidx.lifecycle.Observer;

import toast.Toasts;

// Closes the personal data screen's progress dialog and shows the view model's error.
public final class PersonalDataErrorObserver implements Observer<Object> {
    public final Object target;

    public PersonalDataErrorObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg) {
                PersonalDataFragment fragment = (PersonalDataFragment) target;
                Integer errorRes = (Integer) arg;
                androidx.fragment.app.DialogFragment dialog = fragment.fragmentManager;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // getContext() is null when the fragment is detached, so nothing is shown then,
                // and requireContext below cannot fail inside this check.
                Context context = fragment.getContext();
                if (context != null) {
                    // intValue() throws on a null id, and an id that does not exist makes
                    // getString throw Resources.NotFoundException.
                    String message = context.getString(errorRes.intValue());
                    if (message != null) {
                        Toasts.GENERAL.show(fragment.requireContext(), message, 0);
                    }
                }
                return;
    }
}
