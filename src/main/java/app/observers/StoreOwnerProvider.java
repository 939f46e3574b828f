package app.observers;

import androidx.lifecycle.z0_2;

public final class StoreOwnerProvider extends wp.j_2 implements vp.a_2 {

    public final vp.a_2 provider;


    @Override
    public Object e() {
        // Whatever the wrapped provider returns must be a z0_2, or this cast throws
        // ClassCastException.
        return (z0_2) this.provider.e();
    }

    public StoreOwnerProvider(vp.a_2 provider) {
        super(0);
        this.provider = provider;
    }

}
