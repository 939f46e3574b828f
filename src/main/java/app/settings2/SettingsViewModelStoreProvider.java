package app.settings2;

import lp.Lazy;

import vp.Function0;

import wp.Lambda;

/**
 * Returns the store of the resolved owner, resolving the owner lazy on the first call.
 */
public final class SettingsViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $ownerLazy;

    public SettingsViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }

    @Override
    public Object invoke() {
        return dc.e_2.f(this.$ownerLazy).B();
    }
}
