/*
 * Hilt base fragment that wraps its context for the fragment component and runs member injection
 * once on attach. Both onAttach overloads build the wrapper lazily and then call injectIfNeeded,
 * which picks the injector interface by injectionVariant. getContext and the layout inflater hand
 * out wrapped contexts, and a check rejects reattaching to a different activity.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import app.fragment.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class EditorFragmentBase extends BaseSettingsFragment {

    public ContextWrapper fragmentContextWrapper;
    public boolean hasHiltContext;
    /**
     * Set before the inject call, so injection runs once even when both onAttach overloads fire or
     * the fragment attaches again.
     */
    public boolean injected = false;

    // 0 injects as EditorFragment, any other value as VideoEditorFragment
    public final int injectionVariant;

    public EditorFragmentBase(int layoutId, int injectionVariant) {
        super(layoutId);
        this.injectionVariant = injectionVariant;
    }

    private void initContextWrapperAlt() {
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // getContext reads this flag to keep returning the wrapper even after
            // super.getContext() becomes null.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = fragmentContextWrapper;
        // A wrapper already built must belong to this activity; a fragment reattached to another
        // activity fails the check with IllegalStateException.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapperAlt();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapperAlt();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a new context wrapper around the inflater, so views inflated through it
        // get the fragment's Hilt context rather than the plain activity one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // With no super context and the flag false this returns null without building the wrapper;
        // otherwise the wrapper is built on first use and reused.
        if (super.getContext() != null || hasHiltContext) {
            initContextWrapperAlt();
            return fragmentContextWrapper;
        }
        return null;
    }

    @Override
    public void injectIfNeeded() {
        // Variant 0 casts this to EditorFragment and any other value to VideoEditorFragment; a
        // subclass passing the wrong variant fails with ClassCastException.
        switch (injectionVariant) {
            case 0:
                if (!injected) {
                    injected = true;
                    ((EditorFragmentInjector) generatedComponent()).inject((EditorFragment) this);
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    ((FragmentInjector) generatedComponent()).injectFragment((VideoEditorFragment) this);
                }
                return;
        }
    }

    /** Where the editor screen goes (exit leaves it). */
    public final EditorRouter getRouter() {
        // Builds a new router on every call.
        return new EditorRouter(this);
    }
}
