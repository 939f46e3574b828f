package app.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableFragment extends BaseSettingsFragment {
   public ContextWrapper contextWrapper;
   public boolean getContextFixDisabled;
   public boolean injected5 = false;

   public InjectableFragment(int layoutId) {
      super(layoutId);
   }

   /**
    * The wrapper is created once, and later calls keep the first base context.
    */
   private void ensureContextWrapper4() {
      if (this.contextWrapper == null) {
         Context baseContext = super.s();
         this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(baseContext, this);
         this.getContextFixDisabled = dp.a_2.a(super.s());
      }
   }

   @Override
   public void P(Activity activity) {
      super.P(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // A second attach with a different activity than the wrapper's fails the check below,
      // because retained Hilt fragments are not allowed.
      if (wrapper != null && dagger.hilt.android.internal.managers.f_2.b(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      l4.b_2.c(
         sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureContextWrapper4();
      this.injectIfNeeded();
   }

   @Override
   public void Q(Context context) {
      super.Q(context);
      this.ensureContextWrapper4();
      this.injectIfNeeded();
   }

   @Override
   public Context s() {
      // Returns the wrapper rather than the base context, or null when unattached unless
      // getContextFixDisabled is set.
      if (super.s() != null || this.getContextFixDisabled) {
         this.ensureContextWrapper4();
         return this.contextWrapper;
      } else {
         return null;
      }
   }

   @Override
   public LayoutInflater X(Bundle savedInstanceState) {
      LayoutInflater inflater = super.X(savedInstanceState);
      // The inflater is cloned with a wrapper so that views inflated here see this fragment's
      // context.
      ViewComponentManager.FragmentContextWrapper wrapper = new ViewComponentManager.FragmentContextWrapper(inflater, this);
      return inflater.cloneInContext(wrapper);
   }

   @Override
   public void injectIfNeeded() {
      // The flag is set before injecting, so the P and Q attach paths inject only once.
      if (!this.injected5) {
         this.injected5 = true;
         ((GdprInjector)j()).inject((GdprFragment)this);
      }
   }
}
