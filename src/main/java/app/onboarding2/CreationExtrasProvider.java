package app.onboarding2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import extras.ViewModelExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import viewmodel.ViewModelLazies;

/**
 * Gives the creation extras for the view model. These are the owner's defaults when the owner
 * provides them, otherwise the empty set. The result is never null.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelExtras invoke() {
        ViewModelStoreOwner owner;
        owner = ViewModelLazies.ownerOf(this.ownerLazy);

        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        ViewModelExtras extras;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }

        ViewModelExtras result;
        // Null extras become Empty, so the factory always receives an extras object.
        if (extras == null) {
            result = ViewModelExtras.Empty.INSTANCE;
        } else {
            result = extras;
        }

        return result;
    }
}
