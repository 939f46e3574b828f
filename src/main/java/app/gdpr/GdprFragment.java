package app.gdpr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.r0_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z0_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.gdpr.ui.GdprView;
import com.velbero.app.feature.gdpr.ui.GdprViewModel;

import java.util.Objects;

import app.logger.Logger2;
import app.observe.EventHandler;
import app.playerlayout.PlayerLayoutBinding;
import host.GdprHost;

/**
 * GDPR screen. It needs a GdprHost among its parent fragments or its activity, and it gets its
 * view model through the providers below.
 */
public final class GdprFragment extends InjectableFragment {
   public static final CompanionObject Companion = new CompanionObject(null);
   /**
    * Index 0 is the property descriptor that is handed to the binding delegate.
    */
   public static final cq.h_2<Object>[] properties = new cq.h_2[]{
      new wp.q(GdprFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/gdpr/databinding/FragmentGdprBinding;", 0)
   };
   public final FragmentViewBindingDelegate bindingDelegate;
   public GdprHost listener;
   public final lp.h_2 viewModel3;

   public static final class CompanionObject {
      public CompanionObject(nm.i_2 marker) {
      }
   }

   /**
    * Supplies this fragment as the candidate view-model store owner.
    */
   public static final class FragmentProvider extends wp.j_2 implements vp.a_2 {
      public final androidx.fragment.app.q fragment;

      @Override
      public Object e() {
         return this.fragment;
      }

      public FragmentProvider(androidx.fragment.app.q fragment) {
         super(0);
         this.fragment = fragment;
      }
   }

   /**
    * Casts the supplied object to z0_2; anything else throws ClassCastException.
    */
   public static final class ViewModelStoreOwnerProvider extends wp.j_2 implements vp.a_2 {
      public final vp.a_2 provider;

      @Override
      public Object e() {
         return (z0_2)this.provider.e();
      }

      public ViewModelStoreOwnerProvider(vp.a_2 provider) {
         super(0);
         this.provider = provider;
      }
   }

   /**
    * Supplies the view-model store of the resolved owner.
    */
   public static final class ViewModelStoreProvider extends wp.j_2 implements vp.a_2 {
      public final lp.h_2 storeOwner;

      @Override
      public Object e() {
         return dc.e_2.f(this.storeOwner).B();
      }

      public ViewModelStoreProvider(lp.h_2 storeOwner) {
         super(0);
         this.storeOwner = storeOwner;
      }
   }

   /**
    * Uses the owner's default creation extras when it has them, else the empty extras
    * g1.a_2.a_3.b.
    */
   public static final class DefaultCreationExtrasProvider extends wp.j_2 implements vp.a_2 {
      public final lp.h_2 storeOwner;

      @Override
      public Object e() {
         z0_2 owner = dc.e_2.f(this.storeOwner);
         androidx.lifecycle.q ownerWithDefaults;
         if (owner instanceof androidx.lifecycle.q) {
            ownerWithDefaults = (androidx.lifecycle.q)owner;
         } else {
            ownerWithDefaults = null;
         }

         g1.a_2 extras;
         if (ownerWithDefaults != null) {
            extras = ownerWithDefaults.q();
         } else {
            extras = null;
         }

         if (extras != null) {
            return extras;
         } else {
            g1.a_2.a_3 empty = g1.a_2.a_3.b;
            return empty;
         }
      }

      public DefaultCreationExtrasProvider(vp.a_2 extrasProducer, lp.h_2 storeOwner) {
         super(0);
         this.storeOwner = storeOwner;
      }
   }

   /**
    * Prefers the owner's default factory and falls back to this fragment's when the owner has none
    * or returns null.
    */
   public static final class DefaultViewModelFactoryProvider extends wp.j_2 implements vp.a_2 {
      public final androidx.fragment.app.q fragment;
      public final lp.h_2 storeOwner;

      @Override
      public Object e() {
         z0_2 owner = dc.e_2.f(this.storeOwner);
         androidx.lifecycle.q ownerWithDefaults;
         if (owner instanceof androidx.lifecycle.q) {
            ownerWithDefaults = (androidx.lifecycle.q)owner;
         } else {
            ownerWithDefaults = null;
         }

         x0_2.b_2 factory;
         if (ownerWithDefaults != null) {
            factory = ownerWithDefaults.o();
            if (factory != null) {
               return factory;
            }
         }

         factory = this.fragment.o();
         return factory;
      }

      public DefaultViewModelFactoryProvider(androidx.fragment.app.q fragment, lp.h_2 storeOwner) {
         super(0);
         this.fragment = fragment;
         this.storeOwner = storeOwner;
      }
   }

   /**
    * Binds the fragment_gdpr views. viewId always holds the last looked-up id, so the exception
    * names the first view that is missing.
    */
   public static final class GdprViewBinder extends wp.h_2 implements vp.l_2 {
      public static final GdprViewBinder INSTANCE = new GdprViewBinder();

      public GdprViewBinder() {
         super(1, PlayerLayoutBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/gdpr/databinding/FragmentGdprBinding;", 0);
      }

      @Override
      public Object c(Object input) {
         View view = (View)input;
         int viewId = R.id.appLogo;
         ImageView appLogo = (ImageView)na.a_2.e(view, R.id.appLogo);
         if (appLogo != null) {
            viewId = R.id.debugSettingsButton;
            ImageView debugSettingsButton = (ImageView)na.a_2.e(view, R.id.debugSettingsButton);
            if (debugSettingsButton != null) {
               viewId = R.id.loadingButton;
               MaterialButton loadingButton = (MaterialButton)na.a_2.e(view, R.id.loadingButton);
               if (loadingButton != null) {
                  viewId = R.id.playerView;
                  PlayerView playerView = (PlayerView)na.a_2.e(view, R.id.playerView);
                  if (playerView != null) {
                     viewId = R.id.startButton;
                     Button startButton = (Button)na.a_2.e(view, R.id.startButton);
                     if (startButton != null) {
                        // The root view is passed twice: once as the binding root and once as the
                        // layout field.
                        ConstraintLayout root = (ConstraintLayout)view;
                        viewId = R.id.subtitle;
                        TextView subtitle = (TextView)na.a_2.e(view, R.id.subtitle);
                        if (subtitle != null) {
                           viewId = com.appsflyer.R.id.title;
                           TextView title = (TextView)na.a_2.e(view, com.appsflyer.R.id.title);
                           if (title != null) {
                              viewId = R.id.velberoLogo;
                              ImageView velberoLogo = (ImageView)na.a_2.e(view, R.id.velberoLogo);
                              if (velberoLogo != null) {
                                 return new PlayerLayoutBinding(root, appLogo, debugSettingsButton, loadingButton, playerView, startButton, root, subtitle, title, velberoLogo);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         String resourceName = view.getResources().getResourceName(viewId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   static {
      Objects.requireNonNull(wp.x_2.a);
      Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
   }

   public GdprFragment() {
      super(R.layout.fragment_gdpr);
      FragmentProvider fragmentProvider = new FragmentProvider(this);
      // The single store-owner holder is shared by the store, extras and factory providers, so all
      // three resolve the same owner.
      lp.h_2 storeOwner = lp.i_2.a(lp.j_2.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
      this.viewModel3 = dc.e_2.m(
         this, wp.x_2.a(GdprViewModel.class), new ViewModelStoreProvider(storeOwner), new DefaultCreationExtrasProvider(null, storeOwner), new DefaultViewModelFactoryProvider(this, storeOwner)
      );
      GdprFragment.GdprViewBinder binder = GdprFragment.GdprViewBinder.INSTANCE;
      // The binding is built from the fragment's view by GdprViewBinder when it is accessed.
      this.bindingDelegate = new FragmentViewBindingDelegate(this, binder);
   }

   @Override
   public void Q(Context context) {
      // super.Q runs first, so injection in InjectableFragment happens before the host lookup.
      super.Q(context);
      // Looks for the host among the parent fragments first, then falls back to the activity.
      androidx.fragment.app.q parent = this.P;
      Object candidate = parent;
      while (true) {
         // Past the top of the fragment chain the activity is the last candidate; it becomes null
         // if it is not a GdprHost.
         if (candidate == null) {
            v_2 activity = this.p();
            candidate = (GdprHost)(!(activity instanceof GdprHost) ? null : activity);
            break;
         }

         if (candidate instanceof GdprHost) {
            break;
         }

         // parent and candidate always point to the same fragment while climbing.
         parent = parent.P;
         candidate = parent;
      }

      GdprHost host = (GdprHost)candidate;
      // With no host found, attaching fails, and the message names GdprHost.
      if (host != null) {
         this.listener = host;
      } else {
         StringBuilder message = new StringBuilder();
         message.append(wp.x_2.a(GdprHost.class));
         message.append(" is not implemented by fragment host");
         throw new IllegalStateException(message.toString().toString());
      }
   }

   /**
    * All three observers use H() as owner. UI state goes to the view model's viewEventObserver,
    * while settings and events come back to the view and the fragment.
    */
   @Override
   public void f0(View view, Bundle savedInstanceState) {
      Object logger = GdprView.logger;
      PlayerLayoutBinding binding = (PlayerLayoutBinding)this.bindingDelegate.getBinding(this, properties[0]);
      r0_2 lifecycleOwner = (r0_2)this.H();
      // b() is called before d is read, so GdprView receives the lifecycle after b() has run.
      lifecycleOwner.b();
      y_2 lifecycle = lifecycleOwner.d;
      GdprView gdprView = new GdprView(binding, lifecycle);
      gdprView.uiState.f(this.H(), this.getViewModel6().viewEventObserver);
      this.getViewModel6().settings.f(this.H(), new ViewObserver(gdprView, 0));
      this.getViewModel6().events.f(this.H(), new EventHandler(this, 2));
   }

   /**
    * Reads the view model through the holder built in the constructor.
    */
   public final GdprViewModel getViewModel6() {
      return (GdprViewModel)this.viewModel3.getValue();
   }
}
