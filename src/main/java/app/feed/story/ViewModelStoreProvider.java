/*
 * Resolves the store owner from the shared Lazy on each call and returns that owner's
 * ViewModelStore, so the store comes from the same owner the other providers resolve.
 */
package app.feed.story;

import app.viewmodel.ResultKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Lazy storeOwner;

    public ViewModelStoreProvider(Lazy storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public Object invoke() {
        return ResultKt.getStoreOwner(this.storeOwner).getViewModelStore();
    }
}
