package extensions;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

/**
 * View binding helpers under the package the editor's panels import them from; the same work as
 * {@link app.util.ViewHelper}.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** The context of the binding's root view. */
    public static Context contextOf(ViewBinding binding) {
        return app.util.ViewHelper.getContext(binding);
    }
}
