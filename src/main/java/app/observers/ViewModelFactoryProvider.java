package app.observers;

import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

public final class ViewModelFactoryProvider extends wp.j_2 implements vp.a_2 {

    public final androidx.fragment.app.q fragment;

    public final lp.h_2 lazy;


    public ViewModelFactoryProvider(androidx.fragment.app.q fragment, lp.h_2 lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    /**
     * Prefers o() from the owner when the owner is an androidx.lifecycle.q and returns non-null.
     * Otherwise it uses the fragment's own o(). In IxreRelFragment the owner is that same
     * fragment.
     */
    @Override
    public Object e() {
        z0_2 owner = dc.e_2.f(this.lazy);
        androidx.lifecycle.q hasOwner;
        if (owner instanceof androidx.lifecycle.q) {
            hasOwner = (androidx.lifecycle.q) owner;
        } else {
            hasOwner = null;
        }

        x0_2.b_2 factoryPromise;
        if (hasOwner != null) {
            factoryPromise = hasOwner.o();
            if (factoryPromise != null) {
                return factoryPromise;
            }
        }

        factoryPromise = this.fragment.o();
        return factoryPromise;
    }
}
