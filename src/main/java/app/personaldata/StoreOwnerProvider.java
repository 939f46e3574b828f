package app.personaldata;

import androidx.lifecycle.z0_2;

/**
 * Casts the owner supplied by ownerProvider to z0_2 on every call.
 */
public final class StoreOwnerProvider extends wp.j_2 implements vp.a_2 {
    public final vp.a_2 ownerProvider;

    @Override
    public Object e() {
        return (z0_2) ownerProvider.e();
    }

    public StoreOwnerProvider(vp.a_2 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }
}
