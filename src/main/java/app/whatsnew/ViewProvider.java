package app.whatsnew;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the fragment itself as the view model store owner. */
public final class ViewProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    /**
     * The fragment itself becomes the owner whose store keeps the view model.
     */
    @Override
    public Object invoke() {
        return fragment;
    }

    public ViewProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
