/*
 * Supplies the CreationExtras used when the onboarding view model is created, taken from the
 * lazily resolved store owner. If that owner offers default extras, they are returned. If it does
 * not, or they are null, the shared empty extras object is used instead, so the result is never
 * null.
 */
package app.onboarding2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner owner;
        // Reading the lazy here rather than in the constructor defers the owner lookup until the
        // view model is first requested.
        owner = ((androidx.lifecycle.ViewModelStoreOwner) this.ownerLazy.getValue());

        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        CreationExtras extras;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }

        CreationExtras result;
        if (extras == null) {
            result = CreationExtras.Empty.INSTANCE;
        } else {
            result = extras;
        }

        return result;
    }
}
