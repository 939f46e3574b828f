/*
 * Gives the feedback view model lazy the ViewModelStore of the owner in the shared Lazy, so the
 * view model is kept in that owner's store and cleared with it.
 */
package app.settings2;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FeedbackViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $ownerLazy;

    public FeedbackViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }

    @Override
    public Object invoke() {
        return ((androidx.lifecycle.ViewModelStoreOwner) this.$ownerLazy.getValue()).getViewModelStore();
    }
}
