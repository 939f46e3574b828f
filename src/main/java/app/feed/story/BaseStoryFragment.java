/*
 * Gives a story fragment a Hilt-aware context and runs its one-time injection. Each onAttach
 * overload first builds the wrapped context and then injects. getContext and onGetLayoutInflater
 * then hand out wrappers, so callers and inflated views see the component context. The three
 * public fields are state set on attach and read by every later getContext call.
 */
package app.feed.story;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import app.fragment.FragmentGetContextFix;
import app.ui.base.BaseSettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseStoryFragment extends BaseSettingsFragment {

    /**
     * Built lazily by initContextWrapper and kept for the fragment's life. onAttach(Activity)
     * checks any later attach against the activity this wrapper holds.
     */
    public ContextWrapper componentContext;

    public boolean keepContextWhenDetached;

    /**
     * Guards injectIfNeeded so a second onAttach, through either overload, does not inject again.
     */
    public boolean injected = false;

    // Wraps the base context once so Hilt can resolve fragment-scoped components.
    private void initContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Read once, when the wrapper is built. It decides whether getContext() keeps returning the
            // wrapper after the base context is gone.
            this.keepContextWhenDetached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater itself rather than reusing componentContext, so views
        // inflated through it get a context that resolves fragment components.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public BaseStoryFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Attaching again to the same activity passes. A different activity fails the check,
        // because the wrapper built on the first attach is never rebuilt.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // With no base context, the wrapper is returned only if keepContextWhenDetached was read
        // as true. Otherwise callers get null, as they would from a plain detached fragment.
        if (super.getContext() == null && !this.keepContextWhenDetached) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the injection call, so any nested or repeated call sees it
            // and returns. The cast below requires the instance to be a StoriesFragment.
            this.injected = true;
            ((StoryEventListener) generatedComponent()).onStoryEvent((StoriesFragment) this);
        }
    }
}
