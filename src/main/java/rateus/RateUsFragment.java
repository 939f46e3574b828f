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

/**
 * Rating bottom sheet. Create it through Companion.newInstance, since onViewCreated needs the
 * "from_user" and "source" arguments.
 */
public final class RateUsFragment extends HiltBottomSheetFragment {
    public final lp.h_2 viewModelLazy;
    public final FragmentViewBindingDelegate bindingDelegate;
    public static final Factory Companion;
    /**
     * Index 0 is the binding property. It is passed to bindingDelegate.getBinding as the key.
     */
    public static final cq.h_2<Object>[] delegatedProperties;

    static {
        cq.h_2[] properties = new cq.h_2[1];
        wp.q bindingProperty = new wp.q(RateUsFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/rateus/databinding/FragmentRateUsBinding;", 0);
        Objects.requireNonNull(wp.x_2.a);
        properties[0] = bindingProperty;
        delegatedProperties = properties;
        Companion = new Factory(null);
    }


    public static final class Factory {
        public Factory(nm.i_2 marker) {
        }

        /**
         * Passing false for fromUser marks the dialog as opened by the app, which raises the
         * programmatic counter.
         */
        public final RateUsFragment newInstance(boolean fromUser, MenuCallback.Destination destination) {
            RateUsFragment rateUsFragment = new RateUsFragment();
            rateUsFragment.setArguments(k7.a_2.a(new lp.l_2[]{new lp.l_2<>("from_user", Boolean.valueOf(fromUser)), new lp.l_2<>("source", destination)}));
            return rateUsFragment;
        }
    }

    /**
     * Resolved on first call from the view model store of this fragment.
     */
    public final RateUsDialogViewModel getViewModel() {
        return (RateUsDialogViewModel) this.viewModelLazy.getValue();
    }


    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rate_us, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cq.h_2<Object> kProperty = delegatedProperties[0];
        ((FragmentRateUsBinding) this.bindingDelegate.getBinding(this, kProperty)).ratingView.setOnRatingBarChangeListener(new RatingChangeListener(this));
        getViewModel().actions.observe(getViewLifecycleOwner(), new RateUsRedirectObserver(this));
        // Runs only on first creation. After recreation with saved state the counter, the version
        // and the store-link callback are not updated a second time.
        if (savedInstanceState == null) {
            Bundle arguments = requireArguments();
            RateUsDialogViewModel viewModel = getViewModel();
            String str = "source";
            boolean z = arguments.getBoolean("from_user");
            // The source is kept in the view model so later actions can redirect to it.
            MenuCallback.Destination destination = viewModel.redirectAction = (MenuCallback.Destination) arguments.getSerializable(str);
            // Only dialogs opened by the app itself are counted.
            if (!z) {
                ClockHolder clockHolder = viewModel.preferences;
                UserPreferences userPreferences = (UserPreferences) clockHolder;
                // Read then increment, so a stored 2 becomes 3. Dialogs opened with fromUser true
                // never change it.
                int times = userPreferences.getRatingDialogPresentedProgrammaticallyTimes2() + 1;
                userPreferences.ratingDialogPresentedProgrammaticallyTimes.setValue(userPreferences, UserPreferences.PROPERTIES[5], times);
            }
            ClockHolder clockHolder2 = viewModel.preferences;
            String first = (String) viewModel.emailSender.versionName;
            UserPreferences userPreferences2 = (UserPreferences) clockHolder2;
            // Records the current versionName each time the dialog is first shown, whatever rating
            // is given.
            userPreferences2.lastRatedAppVersion.setValue(userPreferences2, UserPreferences.PROPERTIES[4], first);
            viewModel.storeLinks.onDialogShown(destination);
        }
    }

    public RateUsFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        lp.h_2 owner = lp.i_2.a(lp.j_2.NONE, new StoreOwnerProvider(fragmentProvider));
        // The view model is scoped to the store owner supplied by FragmentProvider, which is this
        // fragment.
        this.viewModelLazy = dc.e_2.m(this, wp.x_2.a(RateUsDialogViewModel.class), new StoreProvider(owner), new ExtrasProvider(null, owner), new FactoryProvider(this, owner));
        ViewBinder viewBinder = ViewBinder.INSTANCE;
        this.bindingDelegate = new FragmentViewBindingDelegate<>(this, viewBinder);
    }

    public static final class ViewBinder extends wp.h_2 implements vp.l_2 {
        public static final ViewBinder INSTANCE = new ViewBinder();

        @Override // vp.l_2
        public Object c(Object obj) {
            View view = (View) obj;
            // Holds the id of the view that is looked up, for the error message.
            int i = R.id.divider;
            View divider = na.a_2.e(view, R.id.divider);
            if (divider != null) {
                i = R.id.guidelineEnd;
                Guideline guidelineEnd = (Guideline) na.a_2.e(view, R.id.guidelineEnd);
                if (guidelineEnd != null) {
                    i = R.id.guidelineStart;
                    Guideline guidelineStart = (Guideline) na.a_2.e(view, R.id.guidelineStart);
                    if (guidelineStart != null) {
                        i = R.id.rateLabel;
                        TextView rateLabel = (TextView) na.a_2.e(view, R.id.rateLabel);
                        if (rateLabel != null) {
                            i = R.id.ratingView;
                            RatingBar ratingView = (RatingBar) na.a_2.e(view, R.id.ratingView);
                            if (ratingView != null) {
                                // The root is also the layout, which is why it is passed twice to
                                // the binding.
                                ConstraintLayout layout = (ConstraintLayout) view;
                                i = R.id.titleView;
                                TextView titleView = (TextView) na.a_2.e(view, R.id.titleView);
                                if (titleView != null) {
                                    return new FragmentRateUsBinding(layout, divider, guidelineEnd, guidelineStart, rateLabel, ratingView, layout, titleView);
                                }
                            }
                        }
                    }
                }
            }
            // Here i holds the id of the first view not found, and its resource name goes into the
            // message.
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public ViewBinder() {
            super(1, FragmentRateUsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/rateus/databinding/FragmentRateUsBinding;", 0);
        }
    }

    public static final class StoreOwnerProvider extends wp.j_2 implements vp.a_2 {
        public final vp.a_2 provider;


        public StoreOwnerProvider(vp.a_2 function0) {
            super(0);
            this.provider = function0;
        }

        @Override // vp.a_2
        public Object e() {
            // Yields whatever FragmentProvider returns, which is the fragment itself.
            return (ViewModelStoreOwner) this.provider.e();
        }
    }

    public static final class StoreProvider extends wp.j_2 implements vp.a_2 {
        public final lp.h_2 owner;


        public StoreProvider(lp.h_2 lazy) {
            super(0);
            this.owner = lazy;
        }

        @Override // vp.a_2
        public Object e() {
            return dc.e_2.f(this.owner).getViewModelStore();
        }
    }

    public static final class ExtrasProvider extends wp.j_2 implements vp.a_2 {
        public final lp.h_2 owner;


        public ExtrasProvider(vp.a_2 function0, lp.h_2 lazy) {
            super(0);
            this.owner = lazy;
        }

        @Override // vp.a_2
        public Object e() {
            ViewModelStoreOwner f = dc.e_2.f(this.owner);
            HasDefaultViewModelProviderFactory qVar = f instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) f : null;
            g1.a_2 extras = qVar != null ? qVar.getDefaultViewModelCreationExtras() : null;
            // Uses the owner's default extras if it has them, and otherwise the fallback
            // g1.a_2.a_3.b.
            return extras == null ? g1.a_2.a_3.b : extras;
        }
    }

    public static final class FactoryProvider extends wp.j_2 implements vp.a_2 {
        public final Fragment fragment;
        public final lp.h_2 owner;


        public FactoryProvider(Fragment qVar, lp.h_2 lazy) {
            super(0);
            this.fragment = qVar;
            this.owner = lazy;
        }

        @Override // vp.a_2
        public Object e() {
            ViewModelProvider.Factory o;
            ViewModelStoreOwner f = dc.e_2.f(this.owner);
            HasDefaultViewModelProviderFactory qVar = f instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) f : null;
            // Prefers the owner's default factory. Otherwise it falls back to this fragment's
            // factory, which HiltBottomSheetFragment overrides.
            return (qVar == null || (o = qVar.getDefaultViewModelProviderFactory()) == null) ? this.fragment.getDefaultViewModelProviderFactory() : o;
        }
    }

    public static final class FragmentProvider extends wp.j_2 implements vp.a_2 {
        public final Fragment fragment;


        public FragmentProvider(Fragment qVar) {
            super(0);
            this.fragment = qVar;
        }

        @Override // vp.a_2
        public Object e() {
            return this.fragment;
        }
    }
}
