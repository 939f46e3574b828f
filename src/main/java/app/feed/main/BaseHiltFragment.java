/*
 * Attaches a Hilt component context to the fragment and injects the fragment once. Both onAttach
 * overloads first create the context wrapper through ensureContextWrapper and then call
 * injectIfNeeded. getContext and onGetLayoutInflater then hand out that wrapper instead of the
 * plain host context. Injection goes through generatedComponent() cast to MainFragmentInjector,
 * with this cast to MainFragment.
 */
package app.feed.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import app.fragment.FragmentGetContextFix;

/**
 * Base class that gives the fragment a Hilt component context and injects it once.
 */
public abstract class BaseHiltFragment extends BaseSettingsFragment {
	/**
	 * Set to true before inject runs, so any later call to injectIfNeeded returns without
	 * injecting again.
	 */
	public boolean injected = false;
	/**
	 * Built once, on the first attach or getContext call, and never cleared here.
	 */
	public ContextWrapper contextWrapper;
	/**
	 * Filled in from FragmentGetContextFix when the wrapper is built; when true, getContext
	 * returns the wrapper even if the base context is null.
	 */
	public boolean contextReady;

	public BaseHiltFragment(int layoutId) {
		super(layoutId);
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
		// Wrap the inflater so that inflated views see the fragment's component context.
		return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
		// is the one being attached; any other activity throws IllegalStateException.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained."
		);
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public Context getContext() {
		// Without a base context, return null unless contextReady is set.
		if (super.getContext() == null && !contextReady) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			Context context = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public void injectIfNeeded() {
		if (!injected) {
			injected = true;
			((MainFragmentInjector) generatedComponent()).inject((MainFragment) this);
		}
	}
}
