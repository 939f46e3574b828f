package app.feed.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base class that gives the fragment a Hilt component context and injects it once.
 */
public abstract class BaseHiltFragment extends BaseSettingsFragment {
	public boolean injected = false;
	public ContextWrapper contextWrapper;
	public boolean contextReady;

	public BaseHiltFragment(int layoutId) {
		super(layoutId);
	}

	@Override
	public LayoutInflater X(Bundle savedInstanceState) {
		LayoutInflater localInflater = super.X(savedInstanceState);
		// Wrap the inflater so that inflated views see the fragment's component context.
		return localInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(localInflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Passes on the first attach, when no wrapper exists yet, and otherwise only when the
		// existing wrapper leads back to this same activity.
		l4.b_2.c(
				contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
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
	public Context s() {
		// Without a base context, return null unless contextReady is set.
		if (super.s() == null && !contextReady) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	private void ensureContextWrapper() {
		// The wrapper is built once and kept, so later attaches reuse the one bound to the first
		// base context.
		if (contextWrapper == null) {
			Context context = super.s();
			contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
			contextReady = dp.a_2.a(super.s());
		}
	}

	@Override
	public void injectIfNeeded() {
		if (!injected) {
			// The flag is set before injecting, so a nested or repeated attach never injects
			// twice.
			injected = true;
			((MainFragmentInjector) j()).inject((MainFragment) this);
		}
	}
}
