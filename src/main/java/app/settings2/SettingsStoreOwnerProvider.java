package app.settings2;

import androidx.lifecycle.z0_2;

import vp.Function0;

import wp.Lambda;

/**
 * Casts whatever the wrapped producer returns. An owner that is not z0_2 fails here with
 * ClassCastException.
 */
public final class SettingsStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProvider;

    @Override
    public Object invoke() {
        return (z0_2) this.$ownerProvider.invoke();
    }

    public SettingsStoreOwnerProvider(Function0 function0) {
        super(0);
        this.$ownerProvider = function0;
    }
}
