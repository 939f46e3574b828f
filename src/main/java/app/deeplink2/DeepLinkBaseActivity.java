/*
 * Supplies a deep-link activity with its Hilt activity component: the constructor registers a
 * listener that injects once a context is available, the component manager is created on first
 * request, and view models get Hilt's factory wrapped around the default one.
 */
package app.deeplink2;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseSettingsState;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DeepLinkBaseActivity extends BaseSettingsState implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread, while the lock keeps it from being created twice.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public DeepLinkBaseActivity() {
        addOnContextAvailableListener(new DeepLinkContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
