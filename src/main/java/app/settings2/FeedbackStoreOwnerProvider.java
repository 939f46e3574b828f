package app.settings2;

import androidx.lifecycle.z0_2;

import vp.Function0;

import wp.Lambda;

/**
 * Casts whatever the wrapped producer returns. An owner that is not z0_2 fails here with
 * ClassCastException.
 */
public final class FeedbackStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    @Override
    public Object invoke() {
        return (z0_2) this.$ownerProducer.invoke();
    }

    public FeedbackStoreOwnerProvider(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }
}
