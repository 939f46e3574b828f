package app.util;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

/**
 * View binding helpers shared by the screens.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * The context of the binding's root view, the one its views were inflated with.
     */
    public static Context getContext(ViewBinding binding) {
        return binding.getRoot().getContext();
    }
}
