/*
 * Builder Hilt uses to create a view-model component: savedStateHandle() and viewModelLifecycle()
 * record their arguments. build() then passes them, with the app and activity-retained components,
 * to a new ActivityViewModelComponent.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentImpl implements ViewModelComponentBuilder {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;

    /**
     * Set by viewModelLifecycle(); null until then.
     */
    public ViewModelLifecycle viewModelFactory;

    /**
     * Holds the SavedStateHandle; null until savedStateHandle() is called.
     */
    public SavedStateHandle viewModelStore;

    public ViewModelComponentImpl(
            AppComponent singletonImpl,
            SingletonComponentImpl activityRetainedImpl,
            Object savedStateHandleHolder) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.viewModelStore = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelFactory = viewModelLifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Arguments whose setter was skipped reach the component as null.
        return new ActivityViewModelComponent(singletonImpl, activityRetainedImpl, viewModelStore, viewModelFactory, null);
    }
}
