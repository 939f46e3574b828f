package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class EditorFragmentBase extends BaseSettingsFragment {

    public ContextWrapper fragmentContextWrapper;
    public boolean hasHiltContext;
    public boolean injected = false;

    // 0 injects as EditorFragment, any other value as VideoEditorFragment
    public final int injectionVariant;

    public EditorFragmentBase(int layoutId, int injectionVariant) {
        super(layoutId);
        this.injectionVariant = injectionVariant;
    }

    /**
     * Builds the wrapper only once; later calls keep the first wrapper and the hasHiltContext
     * value computed alongside it.
     */
    private void initContextWrapperAlt() {
        if (fragmentContextWrapper == null) {
            Context context = super.s();
            fragmentContextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            hasHiltContext = dp.a_2.a(super.s());
        }
    }

    @Override
    public void P(Activity activity) {
        super.P(activity);
        ContextWrapper contextWrapper = fragmentContextWrapper;
        // Fails when an existing wrapper was built for a different activity than the one now
        // attaching, as the message states.
        l4.b_2.c(contextWrapper == null
                        || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapperAlt();
        w0();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        initContextWrapperAlt();
        w0();
    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.X(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment rather than the plain
        // inflater context.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public Context s() {
        // Returns null only when there is no base context and no Hilt context was recorded;
        // otherwise always the lazily created wrapper.
        if (super.s() != null || hasHiltContext) {
            initContextWrapperAlt();
            return fragmentContextWrapper;
        }
        return null;
    }

    @Override
    public void w0() {
        // Each branch casts this to its concrete type, so injectionVariant must match the subclass
        // or the cast throws ClassCastException.
        switch (injectionVariant) {
            case 0:
                if (!injected) {
                    injected = true;
                    ((EditorFragmentInjector) j()).inject((EditorFragment) this);
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    ((FragmentInjector) j()).injectFragment((VideoEditorFragment) this);
                }
                return;
        }
    }
}
