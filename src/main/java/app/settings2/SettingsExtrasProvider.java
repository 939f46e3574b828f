package app.settings2;

import androidx.lifecycle.q;
import androidx.lifecycle.z0_2;

import lp.Lazy;

import vp.Function0;

import wp.Lambda;

/**
 * Uses the owner's extras when the owner is an androidx.lifecycle.q and they are non-null.
 * Otherwise it returns g1.a_2.a_3.b.
 */
public final class SettingsExtrasProvider extends Lambda implements Function0 {
    public final Lazy $ownerLazy;

    @Override
    public Object invoke() {
        z0_2 owner = dc.e_2.f(this.$ownerLazy);
        boolean hasDefaults = owner instanceof q;
        g1.a_2 extras = null;
        q qVar;
        if (hasDefaults) {
            qVar = (q) owner;
        } else {
            qVar = null;
        }
        if (qVar != null) {
            extras = qVar.q();
        }
        return extras == null ? g1.a_2.a_3.b : extras;
    }

    /**
     * The function argument is ignored, and only the owner lazy is kept.
     */
    public SettingsExtrasProvider(Function0 function0, Lazy lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }
}
