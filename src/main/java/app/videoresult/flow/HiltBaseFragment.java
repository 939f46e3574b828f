package app.videoresult.flow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for fragments that need a component-aware context. Injection runs at most once per
 * instance, and only ShareVideoFragment can extend it because of the cast in injectIfNeeded.
 */
public abstract class HiltBaseFragment extends BaseSettingsFragment {
  public ContextWrapper componentContext;
  public boolean isDefaultContext;

  public boolean injected6 = false;

  public HiltBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    // Built once. Every later call returns the same wrapper until the field is cleared.
    if (componentContext == null) {
      Context superContext = super.s();
      componentContext = new ViewComponentManager.FragmentContextWrapper(superContext, this);
      isDefaultContext = dp.a_2.a(super.s());
    }
  }

  @Override
  public void P(Activity activity) {
    super.P(activity);
    ContextWrapper wrapper = componentContext;
    // Passes on the first attach, when no wrapper exists yet, or when the existing wrapper belongs
    // to the same activity.
    l4.b_2.c(
        wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public void Q(Context context) {
    super.Q(context);
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public Context s() {
    // Without an attached context the wrapper is only handed out when the flag is set
    if (super.s() != null || isDefaultContext) {
      initComponentContext();
      return componentContext;
    }

    return null;
  }

  @Override
  public void injectIfNeeded() {
    // The flag is set before injecting, so the second attach overload cannot inject again.
    if (!injected6) {
      injected6 = true;
      FragmentInjector injector = (FragmentInjector) j();
      injector.injectFragment((ShareVideoFragment) this);
    }
  }

  @Override
  public LayoutInflater X(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.X(savedInstanceState);
    // Views inflated through this inflater get a context tied to this fragment.
    return localInflater.cloneInContext(
        new ViewComponentManager.FragmentContextWrapper(localInflater, this));
  }
}
