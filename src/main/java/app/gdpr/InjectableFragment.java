/*
 * Injects the fragment once when it attaches, under either onAttach overload. It also hands out a
 * context wrapped by FragmentComponentManager, both from getContext and through the layout
 * inflater.
 */
package app.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import app.fragment.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends BaseSettingsFragment {
   /**
    * Built lazily from the base context on first need, then reused.
    */
   public ContextWrapper contextWrapper;
   /**
    * Read from FragmentGetContextFix when the wrapper is built; when true, getContext returns the
    * wrapper even if the base context is null.
    */
   public boolean getContextFixDisabled;
   public boolean injected = false;

   public InjectableFragment(int layoutId) {
      super(layoutId);
   }

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         Context baseContext = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
         this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // On the first attach the wrapper is still null and the check passes; a later attach fails
      // only if the existing wrapper belongs to a different activity.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(
         sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureContextWrapper();
      this.injectIfNeeded();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectIfNeeded();
   }

   @Override
   public Context getContext() {
      // A null base context means the fragment is not attached, so null is returned unless the fix
      // is disabled.
      if (super.getContext() != null || this.getContextFixDisabled) {
         this.ensureContextWrapper();
         return this.contextWrapper;
      } else {
         return null;
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater into the wrapper makes views inflated by this fragment see the
      // wrapped context.
      ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
      return inflater.cloneInContext(wrapper);
   }

   @Override
   public void injectIfNeeded() {
      // The flag is set before injecting, so the onAttach(Activity) and onAttach(Context) attach paths inject only once.
      if (!this.injected) {
         this.injected = true;
         ((GdprInjector)generatedComponent()).inject((GdprFragment)this);
      }
   }
}
