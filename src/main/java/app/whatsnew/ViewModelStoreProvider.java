package app.whatsnew;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Takes the owner producer and returns the view model store owner it gives. */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
        // If the producer returns something other than a ViewModelStoreOwner, this cast throws
        // ClassCastException.
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
