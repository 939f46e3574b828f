/*
 * Returns whatever the wrapped producer's e() yields, cast to ViewModelStoreOwner, so a value of
 * any other type throws ClassCastException.
 */
package app.feed3;

import androidx.lifecycle.ViewModelStoreOwner;

public final class FeedbackStoreOwner extends wp.j_2 implements vp.a_2 {
    public final vp.a_2 $ownerProducer;

    public FeedbackStoreOwner(vp.a_2 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public Object e() {
        return (ViewModelStoreOwner) this.$ownerProducer.e();
    }
}
