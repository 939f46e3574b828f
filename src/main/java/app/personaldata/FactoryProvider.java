package app.personaldata;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Prefers the owner's own factory. It falls back to fragment.getDefaultViewModelProviderFactory() when the owner is not
 * androidx.lifecycle.HasDefaultViewModelProviderFactory or returns no factory, so the fragment's factory is used in both of those
 * cases.
 */
public final class FactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;
    public final kotlin.Lazy lazy;

    @Override
    public Object invoke() {
        ViewModelStoreOwner viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) lazy.getValue());
        androidx.lifecycle.HasDefaultViewModelProviderFactory v;
        if (viewModelStore instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            v = (androidx.lifecycle.HasDefaultViewModelProviderFactory)viewModelStore;
        } else {
            v = null;
        }

        androidx.lifecycle.HasDefaultViewModelProviderFactory owner = v;
        ViewModelProvider.Factory factory = null;
        ViewModelProvider.Factory ownerFactory = owner != null ? owner.getDefaultViewModelProviderFactory() : null;
        if (ownerFactory != null) {
            factory = ownerFactory;
        } else {
            factory = fragment.getDefaultViewModelProviderFactory();
        }

        return factory;
    }

    public FactoryProvider(Fragment fragment, kotlin.Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }
}
