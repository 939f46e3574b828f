/*
 * Base for the gallery activity that wires up Hilt injection. The constructor registers a
 * GalleryInjectionCallback, which injects the activity through generatedComponent the first time a
 * context is available. generatedComponent builds the ActivityComponentManager on first use. The
 * default view-model factory is wrapped by Hilt's activity factory.
 */
package app.gallery.mediaimport;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseSettingsState;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GalleryBaseActivity extends BaseSettingsState implements GeneratedComponentManager {
    /**
     * The volatile field and double-checked lock in generatedComponent ensure the component manager is created only
     * once, even when threads race.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by GalleryInjectionCallback before it injects, so a second context callback does not
     * inject again.
     */
    public boolean injected = false;

    public GalleryBaseActivity() {
        addOnContextAvailableListener(new GalleryInjectionCallback(this));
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
