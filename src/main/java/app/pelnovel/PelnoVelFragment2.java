/*
 * Hosts the survey's pages: the view model is created lazily in this fragment's own
 * ViewModelStore, and BindingFactory turns the layout into a TabsScreenBinding. onViewCreated
 * connects an OnboardingPagerController to the view model in both directions: pager events flow
 * into the view model's eventSource, while progress, questions and answers flow back to observers
 * holding the controller or this fragment. The back callback logs whether the current question has
 * an answer and steps to the previous question. finishWithResult closes the screen and hands the
 * outcome to the parent through the fragment result API.
 */
package app.pelnovel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.widget.ViewPager2;

import events.ShareEventFactory;

import app.ui.binding4.TabsScreenBinding;

import com.google.android.material.tabs.TabLayout;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.pelnovel.ui.PelnoVelHostViewModel;



import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.logger.Logger2;

import survey.Survey;

import app.ixrerel.EventLogger;

import survey.analytics.BackButtonClickEvent;

import androidx.fragment.app.FragmentKt;

public final class PelnoVelFragment2 extends BaseSurveyFragment {

    /**
     * Holds the one property reference for binding, which is passed to the delegate whenever the
     * binding is read.
     */
    public static final /* synthetic */ kotlin.reflect.KProperty<Object>[] bindingProperties;

    public static final Companion Companion;

    public OnboardingPagerController pagerController;

    public final kotlin.Lazy viewModel;

    public final FragmentViewBindingDelegate binding;

    public final OnBackPressedCallback backCallback;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl bindingProperty = new kotlin.jvm.internal.PropertyReference1Impl(
                PelnoVelFragment2.class,
                "binding",
                "getBinding()Lcom/velbero/app/feature/pelnovel/databinding/FragmentPelnoVelHostBinding;",
                0
        );
        properties[0] = bindingProperty;
        bindingProperties = properties;
        Companion = new Companion(null);
        Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
    }

    public PelnoVelFragment2() {
        super(com.velbero.app.R.layout.fragment_onboarding_survey_host, 1);

        // The owner supplier returns this fragment itself, so the view model lives in the
        // fragment's store and is cleared with the fragment, not with the activity.
        kotlin.jvm.functions.Function0 activityProvider = new ActivityProvider(this);
        // NONE mode skips locking, so this lazy owner must be read from a single thread, such as
        // the main thread.
        kotlin.Lazy fragmentViewModels = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE,
                new OwnerStoreProvider(activityProvider)
        );
        kotlin.reflect.KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PelnoVelHostViewModel.class);

        kotlin.jvm.functions.Function0 ownerStorProvider = new ViewModelStoreProvider(fragmentViewModels);
        kotlin.jvm.functions.Function0 defaultExtrasProvider = new CreationExtrasProvider(null, fragmentViewModels);
        kotlin.jvm.functions.Function0 ownerProducer = new ViewModelFactoryProvider(this, fragmentViewModels);

        // Nothing is created yet; the first read asks the store for an existing
        // PelnoVelHostViewModel and builds one with the chosen factory and extras only if none is
        // there.
        this.viewModel = new ViewModelLazy(
                viewModelClass,
                ownerStorProvider,
                ownerProducer,
                defaultExtrasProvider
        );

        this.binding = new FragmentViewBindingDelegate(this, BindingFactory.INSTANCE);
        // Created enabled, so back presses reach this callback instead of the default back
        // handling while it is registered.
        this.backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                PelnoVelFragment2 fragment = PelnoVelFragment2.this;
                PelnoVelHostViewModel viewModel = fragment.getSurveyViewModel();

                Survey analytics = viewModel.analytics;
                int currentQuestionIndex = viewModel.questionIndex;
                // Reads the categories of the question now shown; an index past the end of
                // questions throws here.
                List<ContentModel.Category> categories =
                        PelnoVelHostViewModel.questions.get(currentQuestionIndex).categories;
                // Becomes true if any category of the current question is chosen; it is sent with
                // the question index in a BackButtonClickEvent through the analytics object cast
                // to EventLogger.
                boolean hasSelectedCategories = false;

                // A List is always a Collection, so this is a non-empty check; the loop stops at
                // the first id found in the selected set. Example: ids a, b, c with b selected
                // give true after two steps.
                if (!(categories instanceof Collection) || !categories.isEmpty()) {
                    Iterator<ContentModel.Category> iterator = categories.iterator();
                    while (iterator.hasNext()) {
                        String id = iterator.next().id;
                        boolean isSelected = viewModel.repository.selectedCategories.contains(id);
                        if (isSelected) {
                            hasSelectedCategories = true;
                            break;
                        }
                    }
                }
                ((EventLogger) analytics).tracker.dispatchFilteredEvent(
                        ShareEventFactory.create(new BackButtonClickEvent(hasSelectedCategories, currentQuestionIndex))
                );

                // Above 0 it posts OpenNextPage with the previous index, so 3 gives 2. At 0
                // nothing is posted, and since the callback stays enabled the press goes no
                // further.
                int questionsIndex = viewModel.questionIndex;
                if (questionsIndex > 0) {
                    viewModel.answersMutable.setValue(new SurveyAction.OpenNextPage(--questionsIndex));
                }
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TabsScreenBinding tabsBinding = (TabsScreenBinding) this.binding.getBinding(
                this,
                bindingProperties[0]
        );

        // A new controller for each view installs the adapter, listeners and tabs on this binding
        // in its constructor.
        OnboardingPagerController controller = new OnboardingPagerController(
                tabsBinding,
                this
        );
        // Each event the controller posts goes to the view model's eventSource, delivered only
        // while the view lifecycle is at least started.
        controller.events.observe(getViewLifecycleOwner(), getSurveyViewModel().eventSource);

        SurveyProgressObserver progressObserver = new SurveyProgressObserver(controller);
        // The view model's progress and question list are fed to observers that hold the
        // controller.
        getSurveyViewModel().progress.observe(getViewLifecycleOwner(), progressObserver);

        SurveyQuestionsObserver questionsObserver = new SurveyQuestionsObserver(controller);
        getSurveyViewModel().questionsLive.observe(getViewLifecycleOwner(), questionsObserver);

        // Replaced on each new view, so it refers to the controller for the latest binding.
        this.pagerController = controller;

        SurveyActionObserver answersObserver = new SurveyActionObserver(this);
        // Answers, such as the OpenNextPage posted by the back callback, reach an observer that
        // holds this fragment.
        getSurveyViewModel().answers.observe(getViewLifecycleOwner(), answersObserver);

        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and added again with the next view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backCallback);
    }

    /**
     * Does nothing unless isAdded() is true. The result code is -1 on success and 0 otherwise, which are
     * the values of Activity.RESULT_OK and RESULT_CANCELED.
     */
    public final void finishWithResult(boolean success, List<Integer> categories) {
        if (isAdded()) {
            // popBackStack only queues the pop, so the fragment is still attached when the result
            // below is set.
            getParentFragmentManager().popBackStack();
            int result;
            if (success) {
                result = -1;
            } else {
                result = 0;
            }
            kotlin.Pair[] pairs = new kotlin.Pair[2];
            pairs[0] = new kotlin.Pair<>("result", result);
            // Unboxes the list, so [4, 9] becomes int[]{4, 9} under the key "categories".
            int[] categoryIds = kotlin.collections.CollectionsKt.toIntArray(categories);
            pairs[1] = new kotlin.Pair<>("categories", categoryIds);
            Bundle resultBundle = androidx.core.os.BundleKt.bundleOf(pairs);
            // Listeners must use the request key "PelnoVelFragment" and the keys "result"
            // and "categories".
            FragmentKt.setFragmentResult(this, "PelnoVelFragment", resultBundle);
        }
    }

    public final PelnoVelHostViewModel getSurveyViewModel() {
        // The first call creates or fetches the view model through the ViewModelLazy, and later
        // calls return the same instance; the fragment must be attached, since the store comes
        // from it.
        return (PelnoVelHostViewModel) viewModel.getValue();
    }

    /**
     * Supplies the view model owner by returning the fragment it was given.
     */
    public static final class ActivityProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final /* synthetic */ Fragment fragment;

        @Override
        public Object invoke() {
            return fragment;
        }

        public ActivityProvider(Fragment hostFragment) {
            super(0);
            this.fragment = hostFragment;
        }
    }

    /**
     * Casts the supplied object to ViewModelStoreOwner; any other type fails with
     * ClassCastException when the lazy is first read.
     */
    public static final class OwnerStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final /* synthetic */ kotlin.jvm.functions.Function0 provider;

        @Override
        public Object invoke() {
            return (ViewModelStoreOwner) this.provider.invoke();
        }

        public OwnerStoreProvider(kotlin.jvm.functions.Function0 ownerProvider) {
            super(0);
            this.provider = ownerProvider;
        }
    }

    /**
     * Gives ViewModelLazy the store of the lazily resolved owner, where the view model is kept.
     */
    public static final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final /* synthetic */ kotlin.Lazy ownerLazy;

        @Override
        public Object invoke() {
            return ((androidx.lifecycle.ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
        }

        public ViewModelStoreProvider(kotlin.Lazy lazyOwner) {
            super(0);
            this.ownerLazy = lazyOwner;
        }
    }

    /**
     * Uses the owner's default creation extras when it provides them, otherwise the fallback
     * androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE.
     */
    public static final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final /* synthetic */ kotlin.Lazy ownerLazy;

        @Override
        public Object invoke() {
            // Fragment implements HasDefaultViewModelProviderFactory, so with this fragment as
            // owner its default extras are used.
            ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ownerLazy.getValue();
            HasDefaultViewModelProviderFactory hasDefaultCreationExtras = (owner instanceof HasDefaultViewModelProviderFactory) ?
                    (HasDefaultViewModelProviderFactory) owner : null;
            androidx.lifecycle.viewmodel.CreationExtras extras;
            if (hasDefaultCreationExtras != null) {
                extras = hasDefaultCreationExtras.getDefaultViewModelCreationExtras();
            } else {
                extras = null;
            }
            if (extras == null) {
                extras = androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }

            return extras;
        }

        public CreationExtrasProvider(kotlin.jvm.functions.Function0 factoryPromise, kotlin.Lazy lazyOwner) {
            super(0);
            this.ownerLazy = lazyOwner;
        }
    }

    /**
     * Prefers the owner's default factory. If there is none, it uses the fragment's own default factory.
     */
    public static final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final /* synthetic */ Fragment fragment;

        public final /* synthetic */ kotlin.Lazy ownerLazy;

        @Override
        public Object invoke() {
            ViewModelProvider.Factory factory;
            // With this fragment as the owner, both branches end at the fragment's own default
            // factory.
            ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ownerLazy.getValue();

            HasDefaultViewModelProviderFactory hasDefaultFactory = null;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                hasDefaultFactory = (HasDefaultViewModelProviderFactory) owner;
            }

            if (hasDefaultFactory != null && (factory = hasDefaultFactory.getDefaultViewModelProviderFactory()) != null) {
                return factory;
            }

            // Reached when the owner is not a HasDefaultViewModelProviderFactory or returns no
            // factory.
            factory = fragment.getDefaultViewModelProviderFactory();

            return factory;
        }

        public ViewModelFactoryProvider(Fragment hostFragment, kotlin.Lazy lazyOwner) {
            super(0);
            this.fragment = hostFragment;
            this.ownerLazy = lazyOwner;
        }
    }

    /**
     * Builds a TabsScreenBinding from the inflated root view; the single INSTANCE serves as the
     * delegate's factory.
     */
    public static final class BindingFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

        public static final BindingFactory INSTANCE = new BindingFactory();

        @Override
        public Object invoke(Object o) {
            View view = (View) o;
            // id always names the view looked up last, so a failed lookup names that view.
            // Example: if closeButton and disabledNextButton are found but dotsIndicator is not,
            // the message ends with the resource name of dotsIndicator.
            int id = com.velbero.app.R.id.closeButton;
            ImageView closeButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.closeButton);
            if (closeButton != null) {
                id = com.velbero.app.R.id.disabledNextButton;
                View disabledNextButton = androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.disabledNextButton);
                if (disabledNextButton != null) {
                    id = com.velbero.app.R.id.dotsIndicator;
                    TabLayout dotsIndicator = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.dotsIndicator);
                    if (dotsIndicator != null) {
                        id = com.velbero.app.R.id.guidelineEnd;
                        Guideline guidelineEnd = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.guidelineEnd);
                        if (guidelineEnd != null) {
                            id = com.velbero.app.R.id.guidelineStart;
                            Guideline guidelineStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.guidelineStart);
                            if (guidelineStart != null) {
                                id = com.velbero.app.R.id.nextButton;
                                Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.nextButton);
                                if (nextButton != null) {
                                    id = com.velbero.app.R.id.viewPager;
                                    ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.viewPager);
                                    if (viewPager != null) {
                                        // The root must be a ConstraintLayout; any other root
                                        // fails this cast even when every child is present.
                                        return new TabsScreenBinding((ConstraintLayout) view, closeButton,
                                                disabledNextButton, dotsIndicator, guidelineEnd, guidelineStart,
                                                nextButton, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public BindingFactory() {
            // Arity 1: the reference takes the root view and returns the binding.
            super(
                    1,
                    TabsScreenBinding.class,
                    "bind",
                    "bind(Landroid/view/View;)Lcom/velbero/app/feature/pelnovel/databinding/FragmentPelnoVelHostBinding;",
                    0
            );
        }
    }

    /**
     * Empty companion holder; its marker argument is ignored.
     */
    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
