package app.observers;

import androidx.lifecycle.ViewModelStoreOwner;

public final class StoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function0 provider;


    @Override
    public Object invoke() {
        // Whatever the wrapped provider returns must be a ViewModelStoreOwner, or this cast throws
        // ClassCastException.
        return (ViewModelStoreOwner) this.provider.invoke();
    }

    public StoreOwnerProvider(kotlin.jvm.functions.Function0 provider) {
        super(0);
        this.provider = provider;
    }

}
