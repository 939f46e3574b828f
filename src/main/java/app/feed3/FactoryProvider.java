/*
 * Chooses a ViewModelProvider.Factory each time e() is called, starting from the owner that
 * dc.e_2.f takes out of the held lazy. If that owner implements HasDefaultViewModelProviderFactory
 * and its o() gives a non-null factory, that factory wins. Otherwise the fragment passed to the
 * constructor supplies the result through its own o(). This covers an owner of another type and a
 * null factory alike.
 */
package app.feed3;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class FactoryProvider extends wp.j_2 implements vp.a_2 {
    public final Fragment $this_viewModels;
    public final lp.h_2 $owner$delegate;

    public FactoryProvider(Fragment fragment, lp.h_2 lazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.$owner$delegate = lazy;
    }

    @Override
    public Object e() {
        ViewModelStoreOwner owner = dc.e_2.f(this.$owner$delegate);
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
            factory = factoryOwner.o();
            if (factory != null) {
                return factory;
            }
        }
        // Fall back to the fragment's own default factory
        factory = this.$this_viewModels.o();
        return factory;
    }
}
