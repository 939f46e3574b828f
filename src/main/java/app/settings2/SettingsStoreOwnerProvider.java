package app.settings2;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Casts whatever the wrapped producer returns. An owner that is not ViewModelStoreOwner fails here with
 * ClassCastException.
 */
public final class SettingsStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProvider;

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProvider.invoke();
    }

    public SettingsStoreOwnerProvider(Function0 function0) {
        super(0);
        this.$ownerProvider = function0;
    }
}
