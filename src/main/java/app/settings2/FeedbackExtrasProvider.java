/*
 * Supplies the CreationExtras for the FeedbackViewModel lazy that SettingsFragment builds. It
 * reads the same owner Lazy that the feedback store and factory providers read, so all three see
 * one owner, which is resolved on first use.
 */
package app.settings2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Uses the owner's extras when the owner is an androidx.lifecycle.HasDefaultViewModelProviderFactory and they are non-null.
 * Otherwise it returns androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE.
 */
public final class FeedbackExtrasProvider extends Lambda implements Function0 {
    /**
     * Owner Lazy shared with FeedbackViewModelStoreProvider and FeedbackFactoryProvider.
     */
    public final Lazy $ownerLazy;

    @Override
    public Object invoke() {
        // Reading the Lazy here, not in the constructor, delays the owner lookup until the view
        // model is first requested.
        ViewModelStoreOwner owner = ((androidx.lifecycle.ViewModelStoreOwner) this.$ownerLazy.getValue());
        boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
        androidx.lifecycle.viewmodel.CreationExtras extras = null;
        HasDefaultViewModelProviderFactory defaultsOwner;
        if (hasDefaults) {
            defaultsOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            defaultsOwner = null;
        }
        if (defaultsOwner != null) {
            extras = defaultsOwner.getDefaultViewModelCreationExtras();
        }
        return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
    }

    /**
     * The Function0 argument is not stored; SettingsFragment passes null for it.
     */
    public FeedbackExtrasProvider(Function0 function0, Lazy lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }
}
