package app.personaldata;

import androidx.lifecycle.q;
import androidx.lifecycle.z0_2;

public final class CreationExtrasProvider extends wp.j_2 implements vp.a_2 {
    public final lp.h_2 lazy;

    @Override
    public Object e() {
        z0_2 viewModelStore = dc.e_2.f(this.lazy);
        q v;
        // Owners that are not q supply no extras. The fallback g1.a_2.a_3.b means this never
        // returns null.
        if (viewModelStore instanceof q) {
            v = (q) viewModelStore;
        } else {
            v = null;
        }

        q owner = v;
        g1.a_2 value = owner != null ? owner.q() : null;
        if (value == null) {
            value = g1.a_2.a_3.b;
        }

        return value;
    }

    public CreationExtrasProvider(vp.a_2 overrideProducer, lp.h_2 lazy) {
        super(0);
        this.lazy = lazy;
    }
}
