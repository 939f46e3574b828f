package app.observers;

import androidx.lifecycle.z0_2;

public final class CreationExtrasProvider extends wp.j_2 implements vp.a_2 {

    public final lp.h_2 lazy;

    @Override
    public Object e() {
        // Uses the owner's q() extras when the owner is an androidx.lifecycle.q and q() is
        // non-null. Otherwise it returns the constant g1.a_2.a_3.b, never null.
        z0_2 owner = dc.e_2.f(this.lazy);
        boolean hasDefaults = owner instanceof androidx.lifecycle.q;
        g1.a_2 extras = null;
        androidx.lifecycle.q hasExtras;
        if (hasDefaults) {
            hasExtras = (androidx.lifecycle.q) owner;
        } else {
            hasExtras = null;
        }

        if (hasExtras != null) {
            extras = hasExtras.q();
        }

        return extras == null ? g1.a_2.a_3.b : extras;
    }

    public CreationExtrasProvider(vp.a_2 initializer, lp.h_2 lazy) {
        super(0);
        this.lazy = lazy;
    }
}
