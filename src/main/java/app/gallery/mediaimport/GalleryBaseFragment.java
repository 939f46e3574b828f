/*
 * Fragment base that supplies Hilt injection and screen-view logging for the gallery. getContext
 * and the layout inflater expose a Hilt context wrapper built around the host context. onAttach
 * builds that wrapper and injects once through the generated component. onResume then logs a
 * screen view through the injected sessionManager, so injection in onAttach must come before
 * onResume.
 */
package app.gallery.mediaimport;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import app.ui.base.HiltFragmentBase;
import app.analytics.AnalyticsEvents;

import kotlin.jvm.internal.Reflection;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.fragment.FragmentGetContextFix;

public abstract class GalleryBaseFragment extends HiltFragmentBase {
    public ContextWrapper contextWrapper;
    public boolean usesParentContext;

    public boolean injected = false;

    /**
     * Set by the graph (FragmentInjector.onGalleryAction), as BaseSettingsFragment's is; the
     * gallery's own getViewModel() is its view model, so this base logs the screen view itself.
     */
    public AnalyticsEvents sessionManager;

    public GalleryBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only on the first call and reads the parent-context flag at the same
     * moment; later calls keep both values.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a host context the fragment reports no context, unless the FragmentGetContextFix
        // flag is set, in which case the wrapper is still returned.
        if (super.getContext() == null && !this.usesParentContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching is allowed only to the same activity the existing wrapper was built from; a
        // different activity fails the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The simple name can be null, for example for an anonymous class, and an empty screen
        // name is logged then.
        String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        sessionManager.logScreenView(simpleName != null ? simpleName : "");
    }

    @Override
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((MediaGalleryCallback) generatedComponent()).onGalleryAction((MediaGalleryFragment) this);
        }
    }
}
