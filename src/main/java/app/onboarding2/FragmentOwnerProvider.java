/*
 * Zero-argument function that returns the fragment it was built with. OnboardingFragment uses it
 * as the source of the view model store owner.
 */
package app.onboarding2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment owner;

    @Override
    public final Fragment invoke() {
        return owner;
    }

    public FragmentOwnerProvider(Fragment owner) {
        super(0);
        this.owner = owner;
    }
}
