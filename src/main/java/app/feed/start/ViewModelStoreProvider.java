/*
 * Returns the ViewModelStore of the owner held by the shared lazy, resolving that owner on the
 * first call and reusing it afterwards.
 */
package app.feed.start;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import fragments.FragmentHelper;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public Object invoke() {
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
