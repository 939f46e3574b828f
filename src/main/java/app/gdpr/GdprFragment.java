/*
 * Shows the GDPR screen and connects it to its host and its view model. The constructor builds a
 * lazy GdprViewModel from small provider lambdas that all read one lazily resolved store owner,
 * which is the fragment itself. It also builds a binding delegate that uses GdprViewBinder.
 * onAttach runs after InjectableFragment has injected and finds the GdprHost among the parent
 * fragments or the activity. onViewCreated then builds a GdprView from the binding and the view
 * lifecycle and wires the view and the view model to each other.
 */
package app.gdpr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.gdpr.ui.GdprView;
import com.velbero.app.feature.gdpr.ui.GdprViewModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.logger.Logger2;
import app.playerlayout.PlayerLayoutBinding;
import host.GdprHost;

public final class GdprFragment extends InjectableFragment {
   /**
    * Kotlin companion holder; it carries no members here.
    */
   public static final CompanionObject Companion = new CompanionObject(null);
   /**
    * Describes the binding property; its single entry is the key passed to the binding delegate in
    * onViewCreated and is registered with Reflection in the static block.
    */
   public static final KProperty<Object>[] properties = new KProperty[]{
      new PropertyReference1Impl(GdprFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/gdpr/databinding/FragmentGdprBinding;", 0)
   };
   /**
    * Creates the PlayerLayoutBinding for the current view through GdprViewBinder.
    */
   public final FragmentViewBindingDelegate bindingDelegate;
   /**
    * Set in onAttach to the nearest GdprHost; stays null until then.
    */
   public GdprHost listener;
   /**
    * Resolved on the first getViewModel6 call, then cached.
    */
   public final Lazy viewModel;

   public static final class CompanionObject {
      public CompanionObject(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      }
   }

   /**
    * Supplies the fragment it was given; it is the innermost step of the store-owner chain built
    * in the constructor.
    */
   public static final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      public final androidx.fragment.app.Fragment fragment;

      @Override
      public Object invoke() {
         return this.fragment;
      }

      public FragmentProvider(androidx.fragment.app.Fragment fragment) {
         super(0);
         this.fragment = fragment;
      }
   }

   /**
    * Casts the supplied object to ViewModelStoreOwner; anything else throws ClassCastException.
    */
   public static final class ViewModelStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      /**
       * Produces the object to cast; in the constructor this is a FragmentProvider, so the owner
       * is the fragment.
       */
      public final kotlin.jvm.functions.Function0 provider;

      @Override
      public Object invoke() {
         return (ViewModelStoreOwner)this.provider.invoke();
      }

      public ViewModelStoreOwnerProvider(kotlin.jvm.functions.Function0 provider) {
         super(0);
         this.provider = provider;
      }
   }

   /**
    * Returns the ViewModelStore of the owner resolved from storeOwner, so the view model lives as
    * long as that store.
    */
   public static final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      public final kotlin.Lazy storeOwner;

      @Override
      public Object invoke() {
         return ((androidx.lifecycle.ViewModelStoreOwner) this.storeOwner.getValue()).getViewModelStore();
      }

      public ViewModelStoreProvider(kotlin.Lazy storeOwner) {
         super(0);
         this.storeOwner = storeOwner;
      }
   }

   /**
    * Uses the owner's default creation extras when it has them, else the empty extras
    * androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE.
    */
   public static final class DefaultCreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      public final kotlin.Lazy storeOwner;

      @Override
      public Object invoke() {
         // Resolving storeOwner here reads the shared lazy, so this provider sees the same owner
         // as the store and factory providers.
         ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) this.storeOwner.getValue();
         androidx.lifecycle.HasDefaultViewModelProviderFactory ownerWithDefaults;
         if (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            ownerWithDefaults = (androidx.lifecycle.HasDefaultViewModelProviderFactory)owner;
         } else {
            ownerWithDefaults = null;
         }

         androidx.lifecycle.viewmodel.CreationExtras extras;
         if (ownerWithDefaults != null) {
            extras = ownerWithDefaults.getDefaultViewModelCreationExtras();
         } else {
            extras = null;
         }

         if (extras != null) {
            return extras;
         } else {
            androidx.lifecycle.viewmodel.CreationExtras.Empty empty = androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            return empty;
         }
      }

      public DefaultCreationExtrasProvider(kotlin.jvm.functions.Function0 extrasProducer, kotlin.Lazy storeOwner) {
         super(0);
         this.storeOwner = storeOwner;
      }
   }

   /**
    * Picks the owner's own default factory when the owner offers one and it is non-null; otherwise
    * falls back to the fragment's default factory.
    */
   public static final class DefaultViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      public final androidx.fragment.app.Fragment fragment;
      public final kotlin.Lazy storeOwner;

      @Override
      public Object invoke() {
         ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) this.storeOwner.getValue();
         androidx.lifecycle.HasDefaultViewModelProviderFactory ownerWithDefaults;
         if (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            ownerWithDefaults = (androidx.lifecycle.HasDefaultViewModelProviderFactory)owner;
         } else {
            ownerWithDefaults = null;
         }

         ViewModelProvider.Factory factory;
         if (ownerWithDefaults != null) {
            factory = ownerWithDefaults.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = this.fragment.getDefaultViewModelProviderFactory();
         return factory;
      }

      public DefaultViewModelFactoryProvider(androidx.fragment.app.Fragment fragment, kotlin.Lazy storeOwner) {
         super(0);
         this.fragment = fragment;
         this.storeOwner = storeOwner;
      }
   }

   /**
    * Binds the fragment's root view to a PlayerLayoutBinding by looking up each required child
    * view in turn.
    */
   public static final class GdprViewBinder extends FunctionReferenceImpl implements Function1 {
      public static final GdprViewBinder INSTANCE = new GdprViewBinder();

      public GdprViewBinder() {
         super(1, PlayerLayoutBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/gdpr/databinding/FragmentGdprBinding;", 0);
      }

      @Override
      public Object invoke(Object input) {
         View view = (View)input;
         // viewId is updated before each lookup, so when a lookup returns null it still holds that
         // view's id and the exception names the first missing child; if subtitle is absent, the
         // message ends with the subtitle resource name.
         int viewId = R.id.appLogo;
         ImageView appLogo = (ImageView)ViewBindings.findChildViewById(view, R.id.appLogo);
         if (appLogo != null) {
            viewId = R.id.debugSettingsButton;
            ImageView debugSettingsButton = (ImageView)ViewBindings.findChildViewById(view, R.id.debugSettingsButton);
            if (debugSettingsButton != null) {
               viewId = R.id.loadingButton;
               MaterialButton loadingButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.loadingButton);
               if (loadingButton != null) {
                  viewId = R.id.playerView;
                  PlayerView playerView = (PlayerView)ViewBindings.findChildViewById(view, R.id.playerView);
                  if (playerView != null) {
                     viewId = R.id.startButton;
                     Button startButton = (Button)ViewBindings.findChildViewById(view, R.id.startButton);
                     if (startButton != null) {
                        // The root view itself is cast to ConstraintLayout and passed twice, as
                        // the root and as the seventh binding argument.
                        ConstraintLayout root = (ConstraintLayout)view;
                        viewId = R.id.subtitle;
                        TextView subtitle = (TextView)ViewBindings.findChildViewById(view, R.id.subtitle);
                        if (subtitle != null) {
                           viewId = R.id.title;
                           TextView title = (TextView)ViewBindings.findChildViewById(view, R.id.title);
                           if (title != null) {
                              viewId = R.id.velberoLogo;
                              ImageView velberoLogo = (ImageView)ViewBindings.findChildViewById(view, R.id.velberoLogo);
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

         // Reached only when a lookup fails; getResourceName turns the id into its resource name
         // for the message.
         String resourceName = view.getResources().getResourceName(viewId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   static {
      // Registers the binding property reference with Kotlin reflection once, when the class
      // loads.
      Reflection.property1((PropertyReference1) properties[0]);
      // Creates a Logger2 for this class through the companion; the returned logger is not stored.
      Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
   }

   public GdprFragment() {
      // Passes the layout to InjectableFragment, which hands it on to BaseSettingsFragment.
      super(R.layout.fragment_gdpr);
      FragmentProvider fragmentProvider = new FragmentProvider(this);
      // LazyThreadSafetyMode.NONE does no locking, so this owner lazy must only be read from one
      // thread, such as the main thread that drives fragment callbacks.
      Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
      // The same storeOwner lazy feeds the store, extras and factory providers, so they agree on
      // one owner; the view model is only created when viewModel is first read.
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
         this, Reflection.getOrCreateKotlinClass(GdprViewModel.class), new ViewModelStoreProvider(storeOwner), new DefaultCreationExtrasProvider(null, storeOwner), new DefaultViewModelFactoryProvider(this, storeOwner)
      );
      GdprFragment.GdprViewBinder binder = GdprFragment.GdprViewBinder.INSTANCE;
      // The delegate receives the fragment and the binder; onViewCreated reads the binding through
      // it.
      this.bindingDelegate = new FragmentViewBindingDelegate(this, binder);
   }

   @Override
   public void onAttach(Context context) {
      // super.onAttach runs first, so injection in InjectableFragment happens before the host lookup.
      super.onAttach(context);
      // Looks for the host among the parent fragments first, then falls back to the activity.
      Fragment parent = this.getParentFragment();
      // candidate is the current parent fragment; the loop stops at the first one that is a
      // GdprHost.
      Object candidate = parent;
      while (true) {
         // Past the outermost parent: the activity is used if it implements GdprHost, otherwise
         // candidate becomes null.
         if (candidate == null) {
            FragmentActivity activity = this.getActivity();
            candidate = (GdprHost)(!(activity instanceof GdprHost) ? null : activity);
            break;
         }

         if (candidate instanceof GdprHost) {
            break;
         }

         // For a fragment inside A whose parent B is a GdprHost, the loop checks A, moves to B and
         // stops there.
         parent = parent.getParentFragment();
         candidate = parent;
      }

      GdprHost host = (GdprHost)candidate;
      // With no host anywhere, attaching ends in IllegalStateException naming GdprHost, so a host
      // must be in the chain before this fragment attaches.
      if (host != null) {
         this.listener = host;
      } else {
         StringBuilder message = new StringBuilder();
         message.append(Reflection.getOrCreateKotlinClass(GdprHost.class));
         message.append(" is not implemented by fragment host");
         throw new IllegalStateException(message.toString());
      }
   }

   /**
    * All three observers use the view lifecycle owner. UI state goes to the view model's viewEventObserver,
    * while settings and events come back to the view and the fragment.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Object logger = GdprView.logger;
      // The binding comes from the delegate, keyed by properties[0].
      PlayerLayoutBinding binding = (PlayerLayoutBinding)this.bindingDelegate.getBinding(this, properties[0]);
      Lifecycle lifecycle = this.getViewLifecycleOwner().getLifecycle();
      GdprView gdprView = new GdprView(binding, lifecycle);
      // Observing with the view lifecycle owner removes each observer when the view is destroyed,
      // so a recreated view does not keep observers from the old one.
      gdprView.uiState.observe(this.getViewLifecycleOwner(), this.getViewModel6().navigationSource);
      this.getViewModel6().settings.observe(this.getViewLifecycleOwner(), new GdprModelObserver(gdprView));
      this.getViewModel6().events.observe(this.getViewLifecycleOwner(), new GdprUiStateObserver(this));
   }

   /**
    * The first call resolves the lazy, fetching or creating the GdprViewModel from the fragment's
    * ViewModelStore; later calls return the cached instance.
    */
   public final GdprViewModel getViewModel6() {
      return (GdprViewModel)this.viewModel.getValue();
   }
}
