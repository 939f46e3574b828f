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

import analytics.ShareEventFactory;

import app.ui.binding4.TabsScreenBinding;

import com.google.android.material.tabs.TabLayout;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.pelnovel.ui.PelnoVelHostViewModel;

import app.observe.EventHandler;

import app.gallery.mediaimport.EventObserver;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.logger.Logger2;

import survey.Survey;

import surveyanalytics.DefaultSurvey;

import survey.analytics.BackButtonClickEvent;

import viewutils.ViewHelper;

/**
 * Hosts the survey question pager. It reports the outcome through a fragment result and steps back
 * one question on back presses.
 */
public final class PelnoVelFragment2 extends BaseSurveyFragment {

    /**
     * Property metadata for the binding delegate. Index 0 is the binding property.
     */
    public static final /* synthetic */ cq.h_2<Object>[] bindingProperties;

    public static final Companion Companion;

    public OnboardingPagerController pagerController;

    public final lp.h_2 viewModel;

    public final FragmentViewBindingDelegate binding;

    public final OnBackPressedCallback backCallback;

    static {
        cq.h_2[] properties = new cq.h_2[1];
        wp.q bindingProperty = new wp.q(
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

        // The owner provider returns this fragment, so the view model lives in this fragment's
        // store, not the activity's.
        vp.a_2 activityProvider = new ActivityProvider(this);
        lp.h_2 fragmentViewModels = lp.i_2.a(
                lp.j_2.NONE,
                new OwnerStoreProvider(activityProvider)
        );
        cq.b_2 viewModelClass = wp.x_2.a(PelnoVelHostViewModel.class);

        vp.a_2 ownerStorProvider = new ViewModelStoreProvider(fragmentViewModels);
        vp.a_2 defaultExtrasProvider = new CreationExtrasProvider(null, fragmentViewModels);
        vp.a_2 ownerProducer = new ViewModelFactoryProvider(this, fragmentViewModels);

        // Nothing is created here. The store, factory and extras providers run when getViewModel
        // is first called.
        this.viewModel = new ViewModelLazy(
                viewModelClass,
                ownerStorProvider,
                ownerProducer,
                defaultExtrasProvider
        );

        this.binding = new FragmentViewBindingDelegate(this, BindingFactory.INSTANCE);
        // The callback is enabled from the start, so it gets every back press while it is
        // registered.
        this.backCallback = new OnBackPressedCallback(true) {
            @Override
            public void a() {
                PelnoVelFragment2 fragment = PelnoVelFragment2.this;
                PelnoVelHostViewModel viewModel = fragment.getViewModel();

                // Reports whether any category of the current question is selected, then moves
                // back one page.
                Survey analytics = viewModel.analytics;
                int currentQuestionIndex = viewModel.questionIndex;
                // get throws if questionIndex is outside the question list.
                List<ContentModel.Category> categories =
                        PelnoVelHostViewModel.questions.get(currentQuestionIndex).categories;
                boolean hasSelectedCategories = false;

                // An empty list skips the loop, so hasSelectedCategories stays false.
                if (!(categories instanceof Collection) || !categories.isEmpty()) {
                    Iterator<ContentModel.Category> iterator = categories.iterator();
                    while (iterator.hasNext()) {
                        String id = iterator.next().id;
                        boolean hasSelectedCategories1 = viewModel.repository.selectedCategories.contains(id);
                        if (hasSelectedCategories1) {
                            hasSelectedCategories = true;
                            break;
                        }
                    }
                }
                ((DefaultSurvey) analytics).tracker.track(
                        ShareEventFactory.create(new BackButtonClickEvent(hasSelectedCategories, currentQuestionIndex))
                );

                // Back navigation reuses OpenNextPage with a lower index: on question 2 it posts
                // OpenNextPage(1). On question 0 nothing is posted.
                int questionsIndex = viewModel.questionIndex;
                if (questionsIndex > 0) {
                    viewModel.answersMutable.l(new SurveyAction.OpenNextPage(--questionsIndex));
                }
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // BindingFactory throws if any required view is missing from the layout.
        TabsScreenBinding binding2 = (TabsScreenBinding) this.binding.getBinding(
                this,
                bindingProperties[0]
        );

        OnboardingPagerController surveyController2 = new OnboardingPagerController(
                binding2,
                this
        );
        // Page-change and click events from the controller flow into the view model's eventSource.
        surveyController2.events.observe(H(), getViewModel().eventSource);

        EventHandler progressObserver = new EventHandler(surveyController2, 4);
        getViewModel().progress.observe(H(), progressObserver);

        EventObserver questionsObserver = new EventObserver(surveyController2, 6);
        getViewModel().questionsLive.observe(H(), questionsObserver);

        // This must be set before the answers observer is added, because that observer reads
        // pagerController for OpenNextPage.
        this.pagerController = surveyController2;

        SurveyEventObserver answersObserver = new SurveyEventObserver(this, 0);
        getViewModel().answers.observe(H(), answersObserver);

        k0().h.a(H(), this.backCallback);
    }

    /**
     * Does nothing unless K() is true. The result code is -1 on success and 0 otherwise, which are
     * the values of Activity.RESULT_OK and RESULT_CANCELED.
     */
    public final void finishWithResult(boolean success, List<Integer> categories) {
        if (K()) {
            y().V();
            int result;
            if (success) {
                result = -1;
            } else {
                result = 0;
            }
            lp.l_2[] pairs = new lp.l_2[2];
            pairs[0] = new lp.l_2<>("result", result);
            // The list becomes an int[] so it can be stored in the Bundle.
            int[] categoryIds = mp.r_2.p0(categories);
            pairs[1] = new lp.l_2<>("categories", categoryIds);
            Bundle result2 = k7.a_2.a(pairs);
            // Listeners must use the request key "PelnoVelFragment" and the keys "result"
            // and "categories".
            ViewHelper.setFragmentResult(this, "PelnoVelFragment", result2);
        }
    }

    public final PelnoVelHostViewModel getViewModel() {
        return (PelnoVelHostViewModel) viewModel.getValue();
    }

    public static final class ActivityProvider extends wp.j_2 implements vp.a_2 {

        public final /* synthetic */ Fragment fragment;

        @Override
        public Object e() {
            return fragment;
        }

        public ActivityProvider(Fragment fragment2) {
            super(0);
            this.fragment = fragment2;
        }
    }

    /**
     * Throws ClassCastException if the provided object is not a ViewModelStoreOwner.
     */
    public static final class OwnerStoreProvider extends wp.j_2 implements vp.a_2 {

        public final /* synthetic */ vp.a_2 provider;

        @Override
        public Object e() {
            return (ViewModelStoreOwner) this.provider.e();
        }

        public OwnerStoreProvider(vp.a_2 provider2) {
            super(0);
            this.provider = provider2;
        }
    }

    public static final class ViewModelStoreProvider extends wp.j_2 implements vp.a_2 {

        public final /* synthetic */ lp.h_2 ownerLazy;

        @Override
        public Object e() {
            return dc.e_2.f(ownerLazy).B();
        }

        public ViewModelStoreProvider(lp.h_2 ownerLazy2) {
            super(0);
            this.ownerLazy = ownerLazy2;
        }
    }

    /**
     * Uses the owner's default creation extras when it provides them, otherwise the fallback
     * g1.a_2.a_3.b.
     */
    public static final class CreationExtrasProvider extends wp.j_2 implements vp.a_2 {

        public final /* synthetic */ lp.h_2 ownerLazy;

        @Override
        public Object e() {
            ViewModelStoreOwner owner = dc.e_2.f(ownerLazy);
            HasDefaultViewModelProviderFactory hasDefaultCreationExtras = (owner instanceof HasDefaultViewModelProviderFactory) ?
                    (HasDefaultViewModelProviderFactory) owner : null;
            g1.a_2 extras;
            if (hasDefaultCreationExtras != null) {
                extras = hasDefaultCreationExtras.q();
            } else {
                extras = null;
            }
            if (extras == null) {
                extras = g1.a_2.a_3.b;
            }

            return extras;
        }

        public CreationExtrasProvider(vp.a_2 factoryPromise, lp.h_2 ownerLazy2) {
            super(0);
            this.ownerLazy = ownerLazy2;
        }
    }

    /**
     * Prefers the owner's default factory. If there is none, it uses the fragment's o() factory.
     */
    public static final class ViewModelFactoryProvider extends wp.j_2 implements vp.a_2 {

        public final /* synthetic */ Fragment fragment;

        public final /* synthetic */ lp.h_2 ownerLazy;

        @Override
        public Object e() {
            ViewModelProvider.Factory factory;
            ViewModelStoreOwner owner = dc.e_2.f(ownerLazy);

            HasDefaultViewModelProviderFactory hasDefaultFactory = null;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                hasDefaultFactory = (HasDefaultViewModelProviderFactory) owner;
            }

            if (hasDefaultFactory != null && (factory = hasDefaultFactory.o()) != null) {
                return factory;
            }

            factory = fragment.o();

            return factory;
        }

        public ViewModelFactoryProvider(Fragment fragment2, lp.h_2 ownerLazy2) {
            super(0);
            this.fragment = fragment2;
            this.ownerLazy = ownerLazy2;
        }
    }

    /**
     * Looks up each required child in order, and id tracks the current lookup. If nextButton is
     * missing, the exception names nextButton, and the views after it are never looked up.
     */
    public static final class BindingFactory extends wp.h_2 implements vp.l_2 {

        public static final BindingFactory INSTANCE = new BindingFactory();

        @Override
        public Object c(Object o) {
            View view = (View) o;
            int id = com.velbero.app.R.id.closeButton;
            ImageView closeButton = (ImageView) na.a_2.e(view, com.velbero.app.R.id.closeButton);
            if (closeButton != null) {
                id = com.velbero.app.R.id.disabledNextButton;
                View disabledNextButton = na.a_2.e(view, com.velbero.app.R.id.disabledNextButton);
                if (disabledNextButton != null) {
                    id = com.velbero.app.R.id.dotsIndicator;
                    TabLayout dotsIndicator = (TabLayout) na.a_2.e(view, com.velbero.app.R.id.dotsIndicator);
                    if (dotsIndicator != null) {
                        id = com.velbero.app.R.id.guidelineEnd;
                        Guideline guidelineEnd = (Guideline) na.a_2.e(view, com.velbero.app.R.id.guidelineEnd);
                        if (guidelineEnd != null) {
                            id = com.velbero.app.R.id.guidelineStart;
                            Guideline guidelineStart = (Guideline) na.a_2.e(view, com.velbero.app.R.id.guidelineStart);
                            if (guidelineStart != null) {
                                id = com.velbero.app.R.id.nextButton;
                                Button nextButton = (Button) na.a_2.e(view, com.velbero.app.R.id.nextButton);
                                if (nextButton != null) {
                                    id = com.velbero.app.R.id.viewPager;
                                    ViewPager2 viewPager = (ViewPager2) na.a_2.e(view, com.velbero.app.R.id.viewPager);
                                    if (viewPager != null) {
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
            super(
                    1,
                    TabsScreenBinding.class,
                    "bind",
                    "bind(Landroid/view/View;)Lcom/velbero/app/feature/pelnovel/databinding/FragmentPelnoVelHostBinding;",
                    0
            );
        }
    }

    public static final class Companion {

        public Companion(nm.i_2 marker) {
        }
    }
}
