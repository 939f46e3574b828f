/*
 * Supplies the creation extras used when building the view model, taken from the lazily resolved
 * store owner.
 */
package app.whatsnew;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/** Takes the lazy owner and provides the creation extras for the view model from it. */
public final class DefaultExtrasProvider extends Lambda implements Function0 {
    public final Lazy owner;

    @Override
    public Object invoke() {
        // Reading the lazy resolves the owner on the first call, and later calls reuse the same
        // owner.
        ViewModelStoreOwner storeOwner = ((androidx.lifecycle.ViewModelStoreOwner) owner.getValue());
        boolean hasFactory = storeOwner instanceof HasDefaultViewModelProviderFactory;
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (hasFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        // Falls back to CreationExtras.Empty when the owner has no default factory or returns null
        // extras, so callers never receive null.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

    public DefaultExtrasProvider(Function0 extrasProducer, Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
