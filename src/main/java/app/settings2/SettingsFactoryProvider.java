/*
 * Supplies the ViewModelProvider.Factory for SettingsFragment's SettingsViewModel lazy, reading
 * the same owner Lazy as the store and extras providers. SettingsFragment sets the owner to the
 * fragment itself, so the owner branch and the fallback both ask that fragment for its default
 * factory.
 */
package app.settings2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model factory. It uses the owner's factory when the owner is an
 * androidx.lifecycle.HasDefaultViewModelProviderFactory with a non-null one, and otherwise falls back to the fragment's own.
 */
public final class SettingsFactoryProvider extends Lambda implements Function0 {
    /**
     * Fragment whose default factory is used when the owner supplies none.
     */
    public final Fragment $this_viewModels;
    public final Lazy $viewModelOwnerLazy;

    @Override
    public Object invoke() {
        androidx.lifecycle.HasDefaultViewModelProviderFactory defaultsOwner;
        ViewModelProvider.Factory ownerFactory;
        Object storeOwner = ((androidx.lifecycle.ViewModelStoreOwner) this.$viewModelOwnerLazy.getValue());
        if (storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            defaultsOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner;
        } else {
            defaultsOwner = null;
        }
        // Short-circuits: the owner's factory is requested only when the owner implements the
        // interface, and a null factory falls through to the fallback.
        if (!(defaultsOwner == null || (ownerFactory = defaultsOwner.getDefaultViewModelProviderFactory()) == null)) {
            return ownerFactory;
        }
        ViewModelProvider.Factory fallbackFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        return fallbackFactory;
    }

    public SettingsFactoryProvider(Fragment hostFragment, Lazy lazy) {
        super(0);
        this.$this_viewModels = hostFragment;
        this.$viewModelOwnerLazy = lazy;
    }
}
