package app.personaldata;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltFragmentBase extends SimpleSettingsListFragment {
    public ContextWrapper contextWrapper;

    /**
     * The wrapper is created once and lazily. hasActivityContext is recorded at the same moment.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.s();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.hasActivityContext = dp.a_2.a(super.s());
        }

    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater inflater = super.X(savedInstanceState);
        // The inflater is cloned so that views it inflates get a context that wraps this fragment.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public void P(Activity activity) {
        super.P(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Re-attaching to a different activity fails this check with the given message.
        l4.b_2.c(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.w0();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        this.ensureContextWrapper();
        this.w0();
    }

    @Override
    public Context s() {
        // Returns null before attach, unless a context has already been seen.
        if (super.s() == null && !this.hasActivityContext) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void w0() {
        // The flag limits injection to one run across both attach paths.
        if (!this.injected) {
            this.injected = true;
            // These casts hold only when this object is a PersonalDataFragment.
            PersonalDataFragmentInjector fragmentInjector = (PersonalDataFragmentInjector) this.j();
            fragmentInjector.injectFragment((PersonalDataFragment) this);
        }
    }

    public boolean hasActivityContext;

    public boolean injected = false;

}
