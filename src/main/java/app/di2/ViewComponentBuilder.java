/*
 * Builder Hilt uses for the activity-retained component: build() returns a new
 * SingletonComponentImpl over the app component on every call.
 */
package app.di2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ViewComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ViewComponentBuilder(AppComponent singletonImpl, Object marker) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Each call makes a new retained component, so every provider scoped there starts empty.
        return new SingletonComponentImpl(singletonImpl, null);
    }
}
