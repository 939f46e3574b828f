/*
 * Hilt base for a settings list fragment: on attach it wraps the host context in a Hilt context
 * wrapper, then injects the fragment once through the component from generatedComponent().
 * getContext and the layout inflater both expose that wrapper instead of the raw context, so code
 * using them sees the fragment's component.
 */
package app.personaldata;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragment.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentAlternate extends SimpleSettingsListFragment {
   /**
    * The wrapper is built once. disableGetContextFix is captured alongside it.
    */
   private void ensureContextWrapper() {
      if(this.contextWrapper == null) {
          Context context = super.getContext();
          this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
          this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A wrapper left from an earlier attach must belong to the same activity; reattaching to a
      // different one fails this check.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
      // Without a host the wrapper is hidden unless the fix is disabled; that flag is only set
      // alongside the wrapper, so in that case the wrapper from an earlier attach is returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public void injectIfNeeded() {
      if(!this.injected) {
         // The flag is set before injecting so the two onAttach overloads cannot inject twice.
         this.injected = true;
         SettingsInjector fragmentInjector = (SettingsInjector)this.generatedComponent();
         // The cast requires every subclass to be a SettingsFragment.
         fragmentInjector.inject((SettingsFragment)this);
      }

   }

   public ContextWrapper contextWrapper;

   public boolean disableGetContextFix;

   public boolean injected = false;

}
