/*
 * Survey page fragment that shows one ContentModel and connects its views to a fragment-scoped
 * PelnoVelViewModel. The constructor sets up a lazy view model whose owner, store, factory and
 * creation extras all come from this fragment, plus a view-binding delegate that binds the layout
 * through BindingInflater. When the view is created, a CategoryController is built over the
 * binding, and its events and the view lifecycle are fed to the view model. The question LiveData
 * is observed back into the controller. The page's model and index come from the arguments set by
 * CategoryPagerAdapter, and the model is then pushed into the view model.
 */
package app.pelnovel;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import app.logger.Logger;
import app.logger.Logger2;
import app.tracking.AnalyticsEvent;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.util.extension.LifecycleKt;
import app.ui.binding4.ListScreenBinding;
import com.velbero.app.feature.pelnovel.ui.PelnoVelViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

public final class PelnoVelFragment extends BaseSurveyFragment {
    /**
     * Property reference passed along with each binding lookup in onViewCreated.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(
            PelnoVelFragment.class, "binding",
            "getBinding()Lcom/velbero/app/feature/pelnovel/databinding/FragmentPelnoVelBinding;", 0)};
    public static final Companion Companion = new Companion(null);

    static {
        Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    public final Lazy viewModel;
    public final FragmentViewBindingDelegate binding;
    /** Set by the fragment component. */
    public routing.AppRouter router;

    public PelnoVelFragment() {
        // Flavor 0 tells BaseSurveyFragment to cast the component to SurveyFragmentListener and
        // report this fragment on attach.
        super(R.layout.fragment_onboarding_survey, 0);
        ArgumentOwnerProvider ownerProducer = new ArgumentOwnerProvider(this);
        // ownerLazy caches the owner on first use, without synchronization. The store, extras and
        // factory producers all read from it, so they agree on one owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PelnoVelViewModel.class);
        ViewModelStoreOwnerProvider storeProducer = new ViewModelStoreOwnerProvider(ownerLazy);
        DefaultCreationExtrasProvider extrasProducer = new DefaultCreationExtrasProvider(null, ownerLazy);
        DefaultFactoryProvider factoryProducer = new DefaultFactoryProvider(this, ownerLazy);
        // Nothing is created yet. ViewModelLazy builds or fetches the view model on the first
        // getValue call and then caches it.
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        BindingInflater bindingInflater = BindingInflater.INSTANCE;
        // The delegate is given BindingInflater to turn the fragment's root view into a
        // ListScreenBinding.
        this.binding = new FragmentViewBindingDelegate<>(this, bindingInflater);
    }

    /**
     * The store is read from this fragment, so the first call needs the fragment attached. Later
     * calls return the same instance.
     */
    public final PelnoVelViewModel getSurveyViewModel() {
        return (PelnoVelViewModel) this.viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LayoutInflater inflater;
        // The binding lookup needs the view to exist, which holds here inside onViewCreated.
        CategoryController controller = new CategoryController(
                (ListScreenBinding) this.binding.getBinding(this, PelnoVelFragment.delegatedProperties[0]),
                inflater = this.getLayoutInflater());
        // Observing with the view lifecycle owner ties these subscriptions to the view. They stop
        // when the view is destroyed, and a recreated view registers fresh ones.
        controller.events.observe(this.getViewLifecycleOwner(), this.getSurveyViewModel().eventSource);
        this.getSurveyViewModel().question.observe(this.getViewLifecycleOwner(), new SurveyQuestionObserver(controller));

        // The view's lifecycle is turned into an event LiveData and observed by the view model's
        // actionSource.
        LifecycleKt.asEventLiveData(this.getViewLifecycleOwner().getLifecycle()).observe(this.getViewLifecycleOwner(), this.getSurveyViewModel().actionSource);

        Bundle bundle = this.requireArguments();
        // arg_model is required. A missing model throws IllegalArgumentException before the view
        // model is touched.
        Parcelable parcelable = bundle.getParcelable("arg_model");
        if (parcelable == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        ContentModel contentModel = (ContentModel) parcelable;
        // getInt returns 0 when the key is absent, which is also the first page's index.
        int position = bundle.getInt("arg_position");
        PelnoVelViewModel surveyViewModel = this.getSurveyViewModel();
        Logger.Companion loggerCompanion = Logger.Companion;
        int logLevel = Logger.level;

        // The same model goes into both questionMutable and selectedQuestion, so both reflect this
        // page once the view is created.
        surveyViewModel.questionMutable.setValue(contentModel);
        surveyViewModel.selectedQuestion = contentModel;

        if (position == 0) {
            AnalyticsEvent event = AnalyticsEvent.OPEN_APP;
        } else {
            AnalyticsEvent event = AnalyticsEvent.CLICK_NEXT;
        }
    }

    /**
     * Returns the fragment itself, making it the owner whose store scopes the view model.
     */
    public static final class ArgumentOwnerProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public ArgumentOwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment;
        }
    }

    // Falls back to empty extras when the owner provides no defaults.
    public static final class DefaultCreationExtrasProvider extends Lambda implements Function0 {
        public final Lazy ownerLazy;

        public DefaultCreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final Object invoke() {
            // With this fragment as owner, the HasDefaultViewModelProviderFactory branch is taken,
            // since androidx Fragment implements that interface.
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
            CreationExtras extras = null;
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            }
            return extras == null ? CreationExtras.Empty.INSTANCE : extras;
        }
    }

    // Prefers the owner's default factory, then the fragment's own.
    public static final class DefaultFactoryProvider extends Lambda implements Function0 {
        public final Fragment fragment;
        public final Lazy ownerLazy;

        public DefaultFactoryProvider(Fragment fragment, Lazy ownerLazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final Object invoke() {
            // Same owner lookup as the extras provider. Only a null factory from the owner sends
            // it on to the fragment's own factory.
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }

            ViewModelProvider.Factory factory;
            if (factoryOwner != null) {
                factory = factoryOwner.getDefaultViewModelProviderFactory();
                if (factory != null) {
                    return factory;
                }
            }
            factory = this.fragment.getDefaultViewModelProviderFactory();
            return factory;
        }
    }

    public static final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
        public final Lazy ownerLazy;

        public ViewModelStoreOwnerProvider(Lazy ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final Object invoke() {
            // The store comes from the cached owner, so the view model lives as long as this
            // fragment's store.
            return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
        }
    }

    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Function0 argumentOwner;

        public ViewModelStoreProvider(Function0 argumentOwner) {
            super(0);
            this.argumentOwner = argumentOwner;
        }

        @Override
        public final Object invoke() {
            // Invokes the owner function every time it runs. ownerLazy calls it once and keeps the
            // result.
            return (ViewModelStoreOwner) this.argumentOwner.invoke();
        }
    }

    /**
     * Holds no members and is created once as the static Companion field.
     */
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
        }
    }

    public static final class BindingInflater extends FunctionReferenceImpl implements Function1 {
        public static final BindingInflater INSTANCE = new BindingInflater();

        @Override
        public Object invoke(Object value) {
            View view = (View) value;
            // id always names the view currently being looked up, so when a lookup returns null
            // the exception names the first missing view.
            int id = R.id.categoryContainer;
            // Each lookup runs only after the previous one succeeds. For example, if categoryFlow
            // is absent, the chain stops and the message names categoryFlow.
            ConstraintLayout categoryContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.categoryContainer);
            if (categoryContainer != null) {
                id = R.id.categoryFlow;
                Flow categoryFlow = (Flow) ViewBindings.findChildViewById(view, R.id.categoryFlow);
                if (categoryFlow != null) {
                    id = R.id.categoryScrollView;
                    ScrollView categoryScrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.categoryScrollView);
                    if (categoryScrollView != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(view, R.id.divider);
                        if (divider != null) {
                            id = R.id.guidelineEnd;
                            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.guidelineEnd);
                            if (guidelineEnd != null) {
                                id = R.id.guidelineStart;
                                Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, R.id.guidelineStart);
                                if (guidelineStart != null) {
                                    id = R.id.subtitleText;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleText);
                                    if (subtitleText != null) {
                                        id = R.id.titleText;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
                                        if (titleText != null) {
                                            // The root view itself is cast to ConstraintLayout, so
                                            // a layout with a different root type throws
                                            // ClassCastException here.
                                            return new ListScreenBinding((ConstraintLayout) view, categoryContainer, categoryFlow,
                                                    categoryScrollView, divider, guidelineEnd, guidelineStart, subtitleText, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required child view is missing.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public BindingInflater() {
            // Describes this object as a one-argument function reference to ListScreenBinding's
            // bind method.
            super(1, ListScreenBinding.class, "bind",
                    "bind(Landroid/view/View;)Lcom/velbero/app/feature/pelnovel/databinding/FragmentPelnoVelBinding;", 0);
        }
    }
}
