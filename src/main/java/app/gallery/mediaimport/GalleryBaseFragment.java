package app.gallery.mediaimport;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class GalleryBaseFragment extends BaseSettingsFragment {
    public ContextWrapper contextWrapper;
    public boolean usesParentContext;

    public boolean injected = false;

    public GalleryBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is created once and is bound to this fragment, so lookups through it resolve
     * against the fragment.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.s(), this);
            this.usesParentContext = dp.a_2.a(super.s());
        }
    }

    @Override
    public Context s() {
        // Returns null only when there is no host context and the parent context is not in use.
        if (super.s() == null && !this.usesParentContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        LayoutInflater inflater = super.X(bundle);
        // The inflater is cloned with a fragment-bound wrapper so inflated views see this
        // fragment's context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public void P(Activity activity) {
        super.P(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if the fragment is attached to a different activity than its wrapper holds.
        l4.b_2.c(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Both attach overloads inject, and the injected flag limits injection to one call.
        injectIfNeeded();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((MediaGalleryCallback) j()).onGalleryAction((MediaGalleryFragment) this);
        }
    }
}
