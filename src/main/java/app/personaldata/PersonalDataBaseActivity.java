/*
 * Hilt activity base: registers an injection listener at construction and lazily builds one
 * ActivityComponentManager, shared by every generatedComponent call.
 */
package app.personaldata;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseSettingsState;

/**
 * Hilt base activity; injects PersonalDataActivity once its context is available.
 */
public abstract class PersonalDataBaseActivity extends BaseSettingsState implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public final Object componentLock = new Object();

   public PersonalDataBaseActivity() {
      // Registered in the constructor so it is in place before the context becomes available.
      this.addOnContextAvailableListener(new PersonalDataActivityInjector(this));
   }

   @Override
   public final Object generatedComponent() {
      if(this.componentManager == null) {
         // Double-checked locking on the volatile field creates the manager once, even under
         // concurrent calls.
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public boolean injected = false;
   public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory wraps the platform default so Hilt view models can be built.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
