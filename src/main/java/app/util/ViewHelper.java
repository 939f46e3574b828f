package app.util;

import android.content.Context;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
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

    /** getContext under the other names the screens call it by. */
    public static Context contextOf(ViewBinding binding) {
        return getContext(binding);
    }

    public static Context context(ViewBinding binding) {
        return getContext(binding);
    }

    public static Context from(ViewBinding binding) {
        return getContext(binding);
    }

    /** Hands the result to the fragment's parent manager under requestKey. */
    public static void setFragmentResult(Fragment fragment, String requestKey, Bundle result) {
        FragmentKt.setFragmentResult(fragment, requestKey, result);
    }
}
