package app.personaldata;

import androidx.lifecycle.x0_2;

import app.ui.base.BaseSettingsState;

/**
 * Hilt base activity; injects PersonalDataActivity once its context is available.
 */
public abstract class PersonalDataBaseActivity extends BaseSettingsState implements ip.b_2 {
   public final Object componentLock = new Object();

   public PersonalDataBaseActivity() {
      // Registers the injector so it runs when the context is available.
      this.E(new PersonalDataActivityInjector(this));
   }

   @Override
   public final Object j() {
      // Double-checked locking: the volatile field lets the unsynchronized first check see a
      // manager built by another thread.
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
            }
         }
      }

      return this.componentManager.j();
   }

   public boolean injected = false;
   public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

   @Override
   public x0_2.b_2 o() {
      return fp.a_2.a(this, super.o());
   }
}
