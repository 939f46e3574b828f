package app.settings2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model factory. It uses the owner's factory when the owner is an
 * androidx.lifecycle.HasDefaultViewModelProviderFactory with a non-null one, and otherwise falls back to the fragment's own.
 */
public final class SettingsFactoryProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;
    public final Lazy $viewModelOwnerLazy;

    @Override
    public Object invoke() {
        androidx.lifecycle.HasDefaultViewModelProviderFactory qVar;
        ViewModelProvider.Factory n;
        // This call resolves the owner lazy on first use.
        Object f2 = ((androidx.lifecycle.ViewModelStoreOwner) this.$viewModelOwnerLazy.getValue());
        if (f2 instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            qVar = (androidx.lifecycle.HasDefaultViewModelProviderFactory) f2;
        } else {
            qVar = null;
        }
        if (!(qVar == null || (n = qVar.getDefaultViewModelProviderFactory()) == null)) {
            return n;
        }
        ViewModelProvider.Factory n2 = this.$this_viewModels.getDefaultViewModelProviderFactory();
        return n2;
    }

    public SettingsFactoryProvider(Fragment qVar, Lazy lazy) {
        super(0);
        this.$this_viewModels = qVar;
        this.$viewModelOwnerLazy = lazy;
    }
}
