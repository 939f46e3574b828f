package app.personaldata;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Casts the owner supplied by ownerProvider to ViewModelStoreOwner on every call.
 */
public final class StoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProvider;

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) ownerProvider.invoke();
    }

    public StoreOwnerProvider(kotlin.jvm.functions.Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }
}
