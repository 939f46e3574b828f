package app.settings2;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Casts whatever the wrapped producer returns. An owner that is not ViewModelStoreOwner fails here with
 * ClassCastException.
 */
public final class FeedbackStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }

    public FeedbackStoreOwnerProvider(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }
}
