/*
 * Lazily picks the ViewModelProvider.Factory for a view model, asking the store owner resolved
 * from the shared Lazy first and the fragment second.
 */
package app.feed.story;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.ResultKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0<ViewModelProvider.Factory> {

    public final Fragment fragment;

    public final Lazy storeOwner;

    public FactoryProvider(Fragment fragment, Lazy storeOwner) {
        super(0);
        this.fragment = fragment;
        this.storeOwner = storeOwner;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;
        ViewModelStoreOwner owner = ResultKt.getStoreOwner(this.storeOwner);
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        // The fragment's o() is used when the owner does not implement
        // HasDefaultViewModelProviderFactory or when the owner's o() returns null. Otherwise the
        // assignment inside the condition keeps the owner's value.
        if (factoryOwner == null || (factory = factoryOwner.o()) == null) {
            factory = this.fragment.o();
        }
        return factory;
    }
}
