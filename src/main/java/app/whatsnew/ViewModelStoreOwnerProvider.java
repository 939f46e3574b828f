package app.whatsnew;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/** Takes the lazy owner and returns its view model store. */
public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Lazy owner;

    @Override
    public Object invoke() {
        // The first call forces the lazy owner; later calls reuse the same owner and store.
        return ((androidx.lifecycle.ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }

    public ViewModelStoreOwnerProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
