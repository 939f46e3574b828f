package app.personaldata;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltFragmentAlternate extends SimpleSettingsListFragment {
   /**
    * The wrapper is built once. hasActivityContext is captured alongside it.
    */
   private void ensureContextWrapper() {
      if(this.contextWrapper == null) {
          Context context = super.s();
          this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
          this.hasActivityContext = dp.a_2.a(super.s());
      }

   }

   @Override
   public LayoutInflater X(Bundle savedInstanceState) {
      LayoutInflater inflater = super.X(savedInstanceState);
      // The clone makes inflated views see a context that wraps this fragment.
      return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
   }

   @Override
   public void P(Activity activity) {
      super.P(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Re-attaching to a different activity fails this check.
      l4.b_2.c(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.w0();
   }

   @Override
   public void Q(Context context) {
      super.Q(context);
      this.ensureContextWrapper();
      this.w0();
   }

   @Override
   public Context s() {
      // Null before attach, unless a context was seen earlier.
      if (super.s() == null && !this.hasActivityContext) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public void w0() {
      // The flag limits injection to one run across both attach paths.
      if(!this.injected) {
         this.injected = true;
         // These casts hold only when this object is a SettingsFragment.
         SettingsInjector fragmentInjector = (SettingsInjector)this.j();
         fragmentInjector.inject((SettingsFragment)this);
      }

   }

   public ContextWrapper contextWrapper;

   public boolean hasActivityContext;

   public boolean injected = false;

}
