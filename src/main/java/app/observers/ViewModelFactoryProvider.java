/*
 * Supplies the factory part of a ViewModelLazy, picking the owner's default factory when it has
 * one and otherwise the fragment's own.
 */
package app.observers;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final androidx.fragment.app.Fragment fragment;

    /**
     * Shared with the store and extras providers; getValue resolves the owner on first use and
     * returns it afterwards.
     */
    public final kotlin.Lazy lazy;


    public ViewModelFactoryProvider(androidx.fragment.app.Fragment fragment, kotlin.Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    /**
     * Prefers getDefaultViewModelProviderFactory() from the owner when the owner is an androidx.lifecycle.HasDefaultViewModelProviderFactory and returns non-null.
     * Otherwise it uses the fragment's own getDefaultViewModelProviderFactory(). In IxreRelFragment the owner is that same
     * fragment.
     */
    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) this.lazy.getValue();
        androidx.lifecycle.HasDefaultViewModelProviderFactory hasOwner;
        // An owner that does not implement the interface skips straight to the fragment's factory.
        if (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            hasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner;
        } else {
            hasOwner = null;
        }

        ViewModelProvider.Factory factoryPromise;
        if (hasOwner != null) {
            factoryPromise = hasOwner.getDefaultViewModelProviderFactory();
            // A null factory from the owner falls through to the fragment's factory below, so
            // invoke does not hand back that null.
            if (factoryPromise != null) {
                return factoryPromise;
            }
        }

        factoryPromise = this.fragment.getDefaultViewModelProviderFactory();
        return factoryPromise;
    }
}
