/*
 * Lazily yields the CreationExtras used to build a view model. It resolves the store owner from
 * the shared Lazy and, when that owner implements HasDefaultViewModelProviderFactory, takes the
 * owner's q() value. It falls back to CreationExtras.Empty.b when the owner has no default factory
 * or q() yields null.
 */
package app.feed.story;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.ResultKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0<CreationExtras> {

    public final Lazy storeOwner;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public CreationExtras invoke() {
        ViewModelStoreOwner owner = ResultKt.getStoreOwner(this.storeOwner);
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).q() : null;
        if (extras == null) {
            return CreationExtras.Empty.b;
        }
        return extras;
    }
}
