/*
 * Chooses the factory that VideoEditorFragment's ViewModelLazy uses to build MasterViewModel. The
 * owner is read from the Lazy shared with the store and extras providers, so the store, extras and
 * factory all come from one owner.
 */
package app.editor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.LifecycleUtils;

/**
 * Supplies the master view model's factory. It prefers the owner's getDefaultViewModelProviderFactory() and falls back to the
 * fragment's getDefaultViewModelProviderFactory().
 */
public final class MasterDefaultFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazy;

    public MasterDefaultFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @Override
    public Object invoke() {

        ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        ViewModelProvider.Factory factory;
        // The fallback is reached in two cases: the owner does not implement the interface, or it
        // returns a null factory. With the fragment itself as owner, both paths end at that same
        // fragment's getDefaultViewModelProviderFactory().
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }

        factory = fragment.getDefaultViewModelProviderFactory();
        return factory;
    }
}
