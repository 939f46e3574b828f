/*
 * Applies each age-prompt effect to the IxreRelFragment held in binding, so binding must be that
 * fragment or the cast fails. Continue turns off the back-press guard and then sends a back press.
 * Finish pops the fragment and sets a fragment result for the parent's listener. Cancel closes the
 * host. Any other effect is ignored.
 */
package app.observers;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import agegate.IxreRelHost;
import app.birthdate.BirthDate;
import app.birthdate.CountryRegion;
import kotlin.Pair;

// Carries out the age prompt's effects on its fragment.
public final class IxreRelEffectObserver implements Observer<IxreRelEffect> {
    public final Object binding;

    public IxreRelEffectObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(IxreRelEffect t) {
        IxreRelFragment self = (IxreRelFragment) binding;
        IxreRelEffect event = (IxreRelEffect) t;
        IxreRelFragment.Companion companion = IxreRelFragment.Companion;
        if (event instanceof IxreRelEffect.Continue) {
            // The guard is disabled first so the following back press goes past it instead of
            // being intercepted again.
            self.backPressGuard.setEnabled(false);
            self.requireActivity().onBackPressed();
        } else if (event instanceof IxreRelEffect.Finish) {
            IxreRelEffect.Finish finish = (IxreRelEffect.Finish) event;
            boolean isAgeValid = finish.isAgeValid;
            BirthDate selectedBirthDate = finish.selectedDate;
            CountryRegion selectedCountry = finish.userCountry;
            // The result is posted only when self.isAdded() is true. It carries the validity
            // flag, the date and the country under the "IxreRelFragment" key.
            if (self.isAdded()) {
                // The result is stored by key on the parent fragment manager, so it is still
                // delivered to the listener registered for that key even though this fragment is
                // leaving the back stack.
                self.getParentFragmentManager().popBackStack();
                Pair[] bundlePairs = new Pair[3];
                // Boxed so it can go into the Pair array; bundleOf stores a Boolean value as a
                // boolean entry.
                Boolean ageValid = isAgeValid;
                bundlePairs[0] = new Pair<>("ResultAgeValid", ageValid);
                bundlePairs[1] = new Pair<>("ResultSelectedDate", selectedBirthDate);
                bundlePairs[2] = new Pair<>("ResultUserCountry", selectedCountry);
                androidx.fragment.app.FragmentKt.setFragmentResult(self, "IxreRelFragment", BundleKt.bundleOf(bundlePairs));
            }
        } else if (event instanceof IxreRelEffect.Cancel) {
            // Cancel only closes the host: it neither pops the back stack nor posts a result.
            IxreRelHost ixreRelHost = self.ixreRelHost;
            (ixreRelHost == null ? null : ixreRelHost).close();
        }
        return;
    }
}
