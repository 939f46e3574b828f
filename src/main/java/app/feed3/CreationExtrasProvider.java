/*
 * Builds its value from the owner that dc.e_2.f takes out of the held lazy. If that owner
 * implements HasDefaultViewModelProviderFactory, its q() result is returned. In every other case,
 * including a null q() result or an owner of another type, the fixed g1.a_2.a_3.b is returned.
 */
package app.feed3;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends wp.j_2 implements vp.a_2 {
    public final lp.h_2 $owner$delegate;

    public CreationExtrasProvider(vp.a_2 extrasProducer, lp.h_2 lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public Object e() {
        ViewModelStoreOwner owner = dc.e_2.f(this.$owner$delegate);
        g1.a_2 extras = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            extras = factoryOwner.q();
        }
        return extras == null ? g1.a_2.a_3.b : extras;
    }
}
