/*
 * Hilt base for a DialogFragment. It lazily creates a FragmentComponentManager, wraps the
 * fragment's context for Hilt and injects the fragment once on attach. Both onAttach overloads set
 * up the context wrapper before calling injectIfNeeded. The Activity overload also checks that a
 * repeat attach uses the same activity. View models and inflated views go through the same
 * component, via the overridden factory and layout inflater.
 */
package feed.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.fragment.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManager  {

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: once the volatile field is set, the outer read skips the lock, and
    // the inner check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Lazy initialization of the context wrapper.
  public final void initContextWrapper() {
    // Only the first call builds the wrapper, from super.getContext(), so it has to run after the
    // host attaches.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context, null is returned unless the get-context fix is disabled, in which case
    // a wrapper built by an earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  /** {@inheritDoc}  */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // The wrapper is null on first attach; after that the activity found from it must be this one,
    // so a fragment reattached to a different activity fails here.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  /** {@inheritDoc}  */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a Hilt context wrapper so views inflated for this fragment see
    // the fragment's component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** {@inheritDoc}  */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Volatile for the double-checked locking in {@link #generatedComponent()}.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public ContextWrapper contextWrapper;
  public boolean disableGetContextFix;

  public BaseHiltFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  public void injectIfNeeded() {
    // The flag limits injection to the first attach; the casts require the component to implement
    // FeedTutorialInjector and this instance to be a FeedTutorialDialogFragment, or a
    // ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((FeedTutorialInjector) this.generatedComponent()).inject(
              ((FeedTutorialDialogFragment) this));
    }
  }

  public boolean injected = false;
}
