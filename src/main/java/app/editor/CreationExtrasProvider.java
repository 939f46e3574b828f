/*
 * Supplies the CreationExtras that VideoEditorFragment's ViewModelLazy hands to the factory when
 * it first creates MasterViewModel. invoke() asks the owner for its default extras when the owner
 * implements HasDefaultViewModelProviderFactory, and falls back to CreationExtras.Empty otherwise.
 */
package app.editor;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.LifecycleUtils;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public Object invoke() {

        // The fragment passes this same Lazy to the store and factory providers, so all three
        // resolve one owner, which is computed on whichever of those reads comes first.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        CreationExtras extras = null;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }

        // Covers both an owner without HasDefaultViewModelProviderFactory and a null result from
        // getDefaultViewModelCreationExtras().
        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
