/*
 * Base activity that lazily builds one Hilt ActivityComponentManager and serves its component. It
 * registers InjectionContextListener so that injection runs once the context is available.
 */
package app.main;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseSettingsState;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingActivity extends BaseSettingsState implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectingActivity() {
        addOnContextAvailableListener(new InjectionContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field publishes the manager built under
        // componentLock, and the inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity view model factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
