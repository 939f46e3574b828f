package app.settings2;

import androidx.fragment.app.q;
import androidx.lifecycle.x0_2;

import lp.Lazy;

import vp.Function0;

import wp.Lambda;

/**
 * Supplies the view model factory. It uses the owner's factory when the owner is an
 * androidx.lifecycle.q with a non-null one, and otherwise falls back to the fragment's own.
 */
public final class FeedbackFactoryProvider extends Lambda implements Function0 {
    public final q $this_viewModels;
    public final Lazy $viewModelOwnerLazy;

    @Override
    public Object invoke() {
        androidx.lifecycle.q qVar;
        x0_2.b_2 n;
        // This call resolves the owner lazy on first use.
        Object f2 = dc.e_2.f(this.$viewModelOwnerLazy);
        if (f2 instanceof androidx.lifecycle.q) {
            qVar = (androidx.lifecycle.q) f2;
        } else {
            qVar = null;
        }
        if (!(qVar == null || (n = qVar.o()) == null)) {
            return n;
        }
        x0_2.b_2 n2 = this.$this_viewModels.o();
        return n2;
    }

    public FeedbackFactoryProvider(q qVar, Lazy lazy) {
        super(0);
        this.$this_viewModels = qVar;
        this.$viewModelOwnerLazy = lazy;
    }
}
