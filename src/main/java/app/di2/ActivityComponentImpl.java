/*
 * Builder Hilt uses to create an activity component: activity() records the activity, then build()
 * wraps the stored app and retained components into a new MainActivityComponent.
 */
package app.di2;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityComponentImpl implements ActivityComponentBuilder {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;

    public Activity activity;

    public ActivityComponentImpl(AppComponent singletonImpl,
                                 SingletonComponentImpl activityRetainedImpl,
                                 Object savedStateHandleHolder) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Returns this so the call can chain into build(); if build() runs first, the activity
        // passed on is null.
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new MainActivityComponent(singletonImpl, activityRetainedImpl, activity);
    }
}
