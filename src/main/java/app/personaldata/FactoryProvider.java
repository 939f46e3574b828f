package app.personaldata;

import androidx.fragment.app.q;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

/**
 * Prefers the owner's own factory. It falls back to fragment.o() when the owner is not
 * androidx.lifecycle.q or returns no factory, so the fragment's factory is used in both of those
 * cases.
 */
public final class FactoryProvider extends wp.j_2 implements vp.a_2 {
    public final q fragment;
    public final lp.h_2 lazy;

    @Override
    public Object e() {
        z0_2 viewModelStore = dc.e_2.f(lazy);
        androidx.lifecycle.q v;
        if (viewModelStore instanceof androidx.lifecycle.q) {
            v = (androidx.lifecycle.q)viewModelStore;
        } else {
            v = null;
        }

        androidx.lifecycle.q owner = v;
        x0_2.b_2 factory = null;
        x0_2.b_2 ownerFactory = owner != null ? owner.o() : null;
        if (ownerFactory != null) {
            factory = ownerFactory;
        } else {
            factory = fragment.o();
        }

        return factory;
    }

    public FactoryProvider(q fragment, lp.h_2 lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }
}
