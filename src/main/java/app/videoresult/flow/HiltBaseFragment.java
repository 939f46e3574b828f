/*
 * Base for a fragment that gets its dependencies through Hilt. On attach it wraps the base context
 * in a component wrapper, once, and then runs field injection, also once. getContext and
 * onGetLayoutInflater hand out that wrapper, so callers and inflated views see the component
 * context. Injection casts this to ShareVideoFragment, so only that subclass can use it.
 */
package app.videoresult.flow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragment.FragmentGetContextFix;
import app.ui.base.BaseSettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends BaseSettingsFragment {
  public ContextWrapper componentContext;
  public boolean isDefaultContext;

  public boolean injected = false;

  public HiltBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
      isDefaultContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On a second attach, an existing wrapper must sit on the same activity, because the wrapper
    // is never rebuilt and would otherwise keep the old activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // Without an attached context the wrapper is only handed out when the flag is set
    if (super.getContext() != null || isDefaultContext) {
      initComponentContext();
      return componentContext;
    }

    return null;
  }

  @Override
  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // The flag is set before injecting, so a failed injection is not tried again on a later
      // attach.
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      injector.injectFragment((ShareVideoFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapper gives views inflated by this fragment the component
    // context instead of the plain one.
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
