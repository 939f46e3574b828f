package app.editor;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Where the editor screen goes from its fragment: exit leaves the editor (its activity ends). */
public final class EditorRouter {
    public final Fragment fragment;

    public EditorRouter(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void exit() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
