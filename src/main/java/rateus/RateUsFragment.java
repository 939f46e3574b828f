/*
 * Shows the rate-us bottom sheet. Companion.newInstance stores a from_user flag and a destination
 * in the arguments. The constructor sets up a lazy view model stored in this fragment's own
 * ViewModelStore, plus a binding delegate that binds views through ViewBinder. onViewCreated
 * attaches the rating bar listener and an observer for the view model's actions. On first creation
 * only, it records the programmatic-show count, the last rated version and the shown event. The
 * small Function0 classes supply the store, creation extras and factory that createViewModelLazy
 * needs.
 */
package rateus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.rateus.ui.RateUsDialogViewModel;

import config3.ClockHolder;

import databinding.FragmentRateUsBinding;

import java.util.Objects;

import app.menu.MenuCallback;


import app.settings.UserPreferences;

import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class RateUsFragment extends HiltBottomSheetFragment {
    /**
     * Resolved on the first getViewModel call, not at construction.
     */
    public final kotlin.Lazy viewModelLazy;
    public final FragmentViewBindingDelegate bindingDelegate;
    public static final Factory Companion;
    /**
     * Element 0 is the reference to the binding property, passed as the key when reading the
     * binding from bindingDelegate.
     */
    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl bindingProperty = new kotlin.jvm.internal.PropertyReference1Impl(RateUsFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/rateus/databinding/FragmentRateUsBinding;", 0);
        properties[0] = bindingProperty;
        delegatedProperties = properties;
        Companion = new Factory(null);
    }


    public static final class Factory {
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * For example, newInstance(false, d) yields arguments from_user=false and source=d.
         * onViewCreated reads them back with getBoolean and getSerializable.
         */
        public final RateUsFragment newInstance(boolean fromUser, MenuCallback.Destination destination) {
            RateUsFragment rateUsFragment = new RateUsFragment();
            rateUsFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair<>("from_user", Boolean.valueOf(fromUser)), new kotlin.Pair<>("source", destination)}));
            return rateUsFragment;
        }
    }

    public final RateUsDialogViewModel getViewModel() {
        // The first call creates the view model or fetches it from the fragment's store; later
        // calls return the same instance.
        return (RateUsDialogViewModel) this.viewModelLazy.getValue();
    }


    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_rate_us, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.reflect.KProperty<Object> kProperty = delegatedProperties[0];
        ((FragmentRateUsBinding) this.bindingDelegate.getBinding(this, kProperty)).ratingView.setOnRatingBarChangeListener(new RatingChangeListener(this));
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not receive duplicate actions.
        getViewModel().actions.observe(getViewLifecycleOwner(), new RateUsRedirectObserver(this));
        // Skipped on recreation, such as after a rotation, so the counter and version are not
        // recorded twice for one showing.
        if (savedInstanceState == null) {
            Bundle arguments = requireArguments();
            RateUsDialogViewModel viewModel = getViewModel();
            String str = "source";
            boolean fromUserArg = arguments.getBoolean("from_user");
            // The destination is also kept in the view model as redirectAction. It is null if the
            // source argument is absent.
            MenuCallback.Destination destination = viewModel.redirectAction = (MenuCallback.Destination) arguments.getSerializable(str);
            // Only dialogs opened by the app itself are counted.
            if (!fromUserArg) {
                ClockHolder clockHolder = viewModel.preferences;
                UserPreferences userPreferences = (UserPreferences) clockHolder;
                // For example, a stored count of 2 becomes 3.
                int times = userPreferences.getRatingDialogPresentedProgrammaticallyTimes() + 1;
                userPreferences.ratingDialogPresentedProgrammaticallyTimes.setValue(userPreferences, UserPreferences.PROPERTIES[5], times);
            }
            ClockHolder clockHolder2 = viewModel.preferences;
            String first = (String) viewModel.emailSender.versionName;
            UserPreferences userPreferences2 = (UserPreferences) clockHolder2;
            // Runs whether or not the user opened the dialog, so every first showing stores the
            // current version name.
            userPreferences2.lastRatedAppVersion.setValue(userPreferences2, UserPreferences.PROPERTIES[4], first);
            // Runs after both preference writes, with the destination that may be null.
            viewModel.storeLinks.onDialogShown(destination);
        }
    }

    public RateUsFragment() {
        // The provider returns this fragment, so the fragment itself is the ViewModelStoreOwner.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // LazyThreadSafetyMode.NONE adds no locking, so the owner must only be resolved from one
        // thread.
        kotlin.Lazy owner = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
        // The store, extras and factory providers all share the same lazy owner.
        this.viewModelLazy = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RateUsDialogViewModel.class), new StoreProvider(owner), new ExtrasProvider(null, owner), new FactoryProvider(this, owner));
        ViewBinder viewBinder = ViewBinder.INSTANCE;
        this.bindingDelegate = new FragmentViewBindingDelegate<>(this, viewBinder);
    }

    public static final class ViewBinder extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
        public static final ViewBinder INSTANCE = new ViewBinder();

        @Override // Function1
        public Object invoke(Object obj) {
            View view = (View) obj;
            // Holds the id of the view that is looked up, for the error message.
            int viewId = R.id.divider;
            // Children are looked up in a fixed order. Each step first sets viewId, so a missing
            // view leaves its own id there.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                viewId = R.id.guidelineEnd;
                Guideline guidelineEnd = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guidelineEnd);
                if (guidelineEnd != null) {
                    viewId = R.id.guidelineStart;
                    Guideline guidelineStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guidelineStart);
                    if (guidelineStart != null) {
                        viewId = R.id.rateLabel;
                        TextView rateLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rateLabel);
                        if (rateLabel != null) {
                            viewId = R.id.ratingView;
                            RatingBar ratingView = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ratingView);
                            if (ratingView != null) {
                                // The root must be a ConstraintLayout or the cast throws
                                // ClassCastException. It fills both the root slot and the layout
                                // slot of the binding.
                                ConstraintLayout layout = (ConstraintLayout) view;
                                viewId = R.id.titleView;
                                TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView);
                                if (titleView != null) {
                                    return new FragmentRateUsBinding(layout, divider, guidelineEnd, guidelineStart, rateLabel, ratingView, layout, titleView);
                                }
                            }
                        }
                    }
                }
            }
            // Here viewId holds the id of the first view not found, and its resource name goes into the
            // message.
            String resourceName = view.getResources().getResourceName(viewId);
            // For example, if divider is found but guidelineEnd is not, viewId holds guidelineEnd
            // and the message names that resource.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public ViewBinder() {
            // Metadata for a one-argument function reference to FragmentRateUsBinding.bind.
            super(1, FragmentRateUsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/rateus/databinding/FragmentRateUsBinding;", 0);
        }
    }

    public static final class StoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.jvm.functions.Function0 provider;


        public StoreOwnerProvider(kotlin.jvm.functions.Function0 function0) {
            super(0);
            this.provider = function0;
        }

        @Override // Function0
        public Object invoke() {
            // Returns whatever the wrapped provider gives, cast to ViewModelStoreOwner; here that
            // is the fragment.
            return (ViewModelStoreOwner) this.provider.invoke();
        }
    }

    public static final class StoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.Lazy owner;


        public StoreProvider(kotlin.Lazy lazy) {
            super(0);
            this.owner = lazy;
        }

        @Override // Function0
        public Object invoke() {
            // Reading the lazy owner here is what first triggers FragmentProvider.
            return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
        }
    }

    public static final class ExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.Lazy owner;


        /**
         * The first argument is accepted but never stored; the fragment passes null.
         */
        public ExtrasProvider(kotlin.jvm.functions.Function0 function0, kotlin.Lazy lazy) {
            super(0);
            this.owner = lazy;
        }

        @Override // Function0
        public Object invoke() {
            ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
            HasDefaultViewModelProviderFactory defaultsOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
            androidx.lifecycle.viewmodel.CreationExtras extras = defaultsOwner != null ? defaultsOwner.getDefaultViewModelCreationExtras() : null;
            // Uses the owner's default extras if it has them, and otherwise the fallback
            // CreationExtras.Empty.INSTANCE.
            return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
        }
    }

    public static final class FactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;
        public final kotlin.Lazy owner;


        public FactoryProvider(Fragment hostFragment, kotlin.Lazy lazy) {
            super(0);
            this.fragment = hostFragment;
            this.owner = lazy;
        }

        @Override // Function0
        public Object invoke() {
            ViewModelProvider.Factory ownerFactory;
            ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
            HasDefaultViewModelProviderFactory defaultsOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
            // Prefers the owner's default factory. Since the owner is this fragment, that is the
            // Hilt-wrapped factory from HiltBottomSheetFragment; the fragment's own factory is
            // used only if the owner has none.
            return (defaultsOwner == null || (ownerFactory = defaultsOwner.getDefaultViewModelProviderFactory()) == null) ? this.fragment.getDefaultViewModelProviderFactory() : ownerFactory;
        }
    }

    public static final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;


        public FragmentProvider(Fragment hostFragment) {
            super(0);
            this.fragment = hostFragment;
        }

        @Override // Function0
        public Object invoke() {
            // Returns the same fragment instance on every call.
            return this.fragment;
        }
    }
}
