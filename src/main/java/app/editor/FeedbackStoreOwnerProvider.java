/*
 * Invokes the wrapped provider and casts the result to ViewModelStoreOwner, throwing
 * ClassCastException for anything else; the fragment wraps this class lazily as feedbackOwnerLazy.
 */
package app.editor;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedbackStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public FeedbackStoreOwnerProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner)this.ownerProvider.invoke();
    }
}
