/*
 * Supplies the CreationExtras part of a ViewModelLazy: on each invoke it resolves the shared owner
 * lazy and asks that owner for its default extras.
 */
package app.observers;

import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * The same lazy is handed to the store and factory providers, so all three read one owner; in
     * IxreRelFragment it resolves to the fragment itself.
     */
    public final kotlin.Lazy lazy;

    @Override
    public Object invoke() {
        // Uses the owner's getDefaultViewModelCreationExtras() when the owner is an androidx.lifecycle.HasDefaultViewModelProviderFactory and that is
        // non-null. Otherwise it returns the constant androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE, never null.
        ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) this.lazy.getValue();
        boolean hasDefaults = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory;
        androidx.lifecycle.viewmodel.CreationExtras extras = null;
        androidx.lifecycle.HasDefaultViewModelProviderFactory hasExtras;
        if (hasDefaults) {
            hasExtras = (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner;
        } else {
            hasExtras = null;
        }

        if (hasExtras != null) {
            extras = hasExtras.getDefaultViewModelCreationExtras();
        }

        return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
    }

    public CreationExtrasProvider(kotlin.jvm.functions.Function0 initializer, kotlin.Lazy lazy) {
        // Arity 0 matches the no-argument invoke that Function0 requires.
        super(0);
        this.lazy = lazy;
    }
}
