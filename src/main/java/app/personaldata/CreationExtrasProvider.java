/*
 * Supplies the CreationExtras used when the fragment's ViewModel is created, reading them from the
 * store owner held in a shared Lazy so the owner is resolved once for the store, extras and
 * factory alike.
 */
package app.personaldata;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy lazy;

    @Override
    public Object invoke() {
        // getValue runs the lazy's initializer on the first call only; later calls reuse the same
        // owner.
        ViewModelStoreOwner viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) this.lazy.getValue());
        HasDefaultViewModelProviderFactory v;
        // Owners that are not HasDefaultViewModelProviderFactory supply no extras. The fallback androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE means this never
        // returns null.
        if (viewModelStore instanceof HasDefaultViewModelProviderFactory) {
            v = (HasDefaultViewModelProviderFactory) viewModelStore;
        } else {
            v = null;
        }

        HasDefaultViewModelProviderFactory owner = v;
        // An owner without the interface leaves owner null, so this yields null and the fallback
        // below applies.
        androidx.lifecycle.viewmodel.CreationExtras value = owner != null ? owner.getDefaultViewModelCreationExtras() : null;
        if (value == null) {
            value = androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
        }

        return value;
    }

    public CreationExtrasProvider(kotlin.jvm.functions.Function0 overrideProducer, kotlin.Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }
}
