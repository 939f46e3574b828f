/*
 * Hosts the feed screen. It lazily obtains a FeedViewModel and a FeedbackViewModel, binds the
 * layout through FeedBindingFunction, and in onViewCreated builds the header presenter, the
 * FeedView and the FeedbackController. Each of these is wired to the view models through LiveData
 * observers tied to the view lifecycle. One Ref, starting at FIRST_SCREEN, is handed both to an
 * observer of the feed view's actions and to the supplier given to the feedback view model, so
 * both work on the same mutable screen name. onViewCreated then starts the view model's loading,
 * header and init coroutines.
 */
package app.feed3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.material.button.MaterialButton;
import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.util.extension.LifecycleKt;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.feed.FeedViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackWidget;

import app.feed2.FeedController;
import databinding.FeedHeaderBinding;
import databinding.FragmentFeedBinding;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogResult;
import feedback.FeedbackController;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.CompletableJob;
import logging.Logger;
import app.screen.ScreenId;
import app.settings.UserPreferences;
import app.startheader.FeatureFlagSuspend;
import app.startheader.HeaderInitSuspend;
import app.startheader.HideErrorHandler;
import app.startheader.ShowErrorHandler;
import app.startheader.StartHeaderPresenter;
import app.startheader.StartHeaderViewModel;

import java.util.Map;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;
import app.personaldata.CreationExtrasProvider;
import app.personaldata.FactoryProvider;
import app.personaldata.FragmentOwnerProvider;
import app.personaldata.StoreOwnerProvider;
import app.personaldata.ViewModelStoreProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import java.util.Objects;

public final class FeedFragment extends BaseFragment implements ConfirmDialogFragment.DialogResultListener {
    public static final Companion COMPANION;
    /**
     * Slot 0 holds the binding property reference; onViewCreated passes it with this to the
     * binding delegate's getBinding.
     */
    public static final KProperty<Object>[] propertyDelegates;
    public final FragmentViewBindingDelegate binding$delegate;
    public final Lazy feedViewModel$delegate;
    public final Lazy feedbackViewModel$delegate;
    public FeedbackController feedbackPresenter;
    public FeedView feedView;
    /** The player provider as the graph's fragment injector sets it (the feed view's players). */
    public javax.inject.Provider<ExoPlayer> playerProvider;
    /** The name the feedback effect observer logs under. */
    public final app.logger.Logger2 logger = this.resolver;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(FeedFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/feed/databinding/FragmentFeedBinding;", 0);
        Reflection.property1(bindingProperty);
        propertyDelegates = new KProperty[]{bindingProperty};
        COMPANION = new Companion(null);
        Logger.Companion.createFromCaller$default(Logger.Companion, null, 1);
    }

    /** COMPANION under the name the start screen reads it by. */
    public static final Companion Companion = COMPANION;

    public FeedFragment() {
        // The base class receives the fragment_feed layout id; both the feed binding and the
        // header views are looked up inside that layout's root.
        super(R.layout.fragment_feed);
        FragmentOwnerProvider fragmentOwner = new FragmentOwnerProvider(this);
        // NONE means no synchronisation, so the owner lazies built with it are not safe to read
        // from more than one thread at once.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        Lazy feedOwnerLazy = LazyKt.lazy(lazyThreadSafetyMode, new StoreOwnerProvider(fragmentOwner));
        // The store, extras and factory providers are all built over the same owner lazy, so all
        // three come from one owner. createViewModelLazy creates nothing until getValue is first
        // called.
        this.feedViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeedViewModel.class), new ViewModelStoreProvider(feedOwnerLazy), new CreationExtrasProvider(null, feedOwnerLazy), new FactoryProvider(this, feedOwnerLazy));
        // The feedback view model gets its own owner lazy, built the same way but separate from
        // the feed one.
        FragmentOwnerProvider feedbackFragmentOwner = new FragmentOwnerProvider(this);
        Lazy feedbackOwnerLazy = LazyKt.lazy(lazyThreadSafetyMode, new StoreOwnerProvider(feedbackFragmentOwner));
        this.feedbackViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), new ViewModelStoreProvider(feedbackOwnerLazy), new CreationExtrasProvider(null, feedbackOwnerLazy), new FactoryProvider(this, feedbackOwnerLazy));
        // Reading the binding through this delegate runs FeedBindingFunction.INSTANCE, with its
        // required-view checks, against the fragment's view.
        this.binding$delegate = new FragmentViewBindingDelegate<>(this, FeedBindingFunction.INSTANCE);
    }

    public final FeedViewModel getFeedViewModel() {
        // The first call creates or fetches the view model through the lazy; later calls return
        // that same instance.
        return (FeedViewModel) this.feedViewModel$delegate.getValue();
    }

    @Override
    public void onDialogResult(ConfirmDialogFragment confirmDialogFragment, DialogResult dialogResult) {
        // Only the dialog tagged DLG_FEEDBACK is handled; results from any other dialog skip
        // everything here, including the player resume.
        if ("DLG_FEEDBACK".equals(confirmDialogFragment.getTag())) {
            if (dialogResult instanceof DialogResult.PositiveResult) {
                Map<String, Object> payload = ((DialogResult.PositiveResult) dialogResult).payload;
                Object keyInput;
                if (payload != null) {
                    // A positive result may lack a payload, lack the key_input entry, or hold a
                    // non-String value there; each of these cases leaves feedbackText null.
                    keyInput = payload.get("key_input");
                } else {
                    keyInput = null;
                }
                String feedbackText;
                if (keyInput instanceof String) {
                    feedbackText = (String) keyInput;
                } else {
                    feedbackText = null;
                }
                // With no usable text the method returns early, so the play() call at the end is
                // skipped for that result.
                if (feedbackText == null) {
                    return;
                }
                FeedbackController feedbackController = this.feedbackPresenter;
                // The entered text is published as a SendFeedbackContent event on the controller's
                // mutable events.
                feedbackController.mutableEvents.setValue(new FeedbackController.FeedbackEvent.SendFeedbackContent(feedbackText));
            } else if (dialogResult instanceof DialogResult.CancelResult) {
                FeedbackController feedbackController2 = this.feedbackPresenter;
                // A cancel only checks that the controller exists; this throws
                // NullPointerException if onViewCreated has not run yet.
                Objects.requireNonNull(feedbackController2);
            }
            // Reached for a positive result with text, for a cancel, and for any other result
            // type. feedView and feedbackPresenter are set only in onViewCreated, so results must arrive
            // after the view was created.
            FeedView feedView2 = this.feedView;
            ExoPlayer player = feedView2.player;
            if (player != null) {
                player.play();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // screen is shared by reference. ScreenNameObserver and FirstScreenSupplier receive the
        // same Ref, so the supplier returns whatever element holds when it is invoked, not the
        // starting FIRST_SCREEN.
        Ref.ObjectRef<ScreenId.ScreenName> screen = new Ref.ObjectRef<>();
        screen.element = ScreenId.ScreenName.FIRST_SCREEN;
        FragmentViewBindingDelegate delegate = this.binding$delegate;
        KProperty<Object>[] properties = propertyDelegates;
        // The header views are looked up in the binding's root with the same id-tracking pattern
        // as FeedBindingFunction, so the error at the end names the first missing header view.
        View root = ((FragmentFeedBinding) delegate.getBinding(this, properties[0])).root;
        int id = R.id.debugSettingsButton;
        ImageView debugSettingsButton = (ImageView) ViewBindings.findChildViewById(root, R.id.debugSettingsButton);
        if (debugSettingsButton != null) {
            id = R.id.editorButton;
            MaterialButton editorButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.editorButton);
            if (editorButton != null) {
                id = R.id.feedbackButton;
                FeedbackWidget feedbackButton = (FeedbackWidget) ViewBindings.findChildViewById(root, R.id.feedbackButton);
                if (feedbackButton != null) {
                    FeedHeaderBinding headerBinding = new FeedHeaderBinding(root, debugSettingsButton, editorButton, feedbackButton);
                    StartHeaderPresenter startHeaderPresenter = new StartHeaderPresenter(headerBinding);
                    // Header clicks go to the feed view model. loadState and listState then come
                    // back into the header through two observers that wrap the same presenter.
                    startHeaderPresenter.clicks.observe(getViewLifecycleOwner(), getFeedViewModel().headerClicksObserver);
                    getFeedViewModel().loadState.observe(getViewLifecycleOwner(), new HeaderStateObserver(startHeaderPresenter, 21));
                    getFeedViewModel().listState.observe(getViewLifecycleOwner(), new HeaderActionObserver(startHeaderPresenter, 17));
                    // FeedView receives the current feed binding, the injected player provider and
                    // this fragment, which is also the listener for dialog results.
                    FeedView feedView2 = new FeedView((FragmentFeedBinding) this.binding$delegate.getBinding(this, properties[0]), this.playerProvider, this);
                    feedView2.actions.observe(getViewLifecycleOwner(), getFeedViewModel().feedActionsObserver);
                    // The feed view's actions get two observers: the view model's
                    // feedActionsObserver, and one holding the shared screen Ref.
                    feedView2.actions.observe(getViewLifecycleOwner(), new ScreenNameObserver(screen, 18));
                    // posts, promoState and eventStream from the view model each drive the feed
                    // view through an observer that wraps it.
                    getFeedViewModel().posts.observe(getViewLifecycleOwner(), new FeedPostsObserver(feedView2, 16));
                    getFeedViewModel().promoState.observe(getViewLifecycleOwner(), new FeedProgressObserver(feedView2, 22));
                    getFeedViewModel().eventStream.observe(getViewLifecycleOwner(), new FeedEventObserver(feedView2, 18));
                    this.feedView = feedView2;
                    FeedbackController feedbackController = new FeedbackController(feedbackButton);
                    // Events from the feedback widget's controller flow into the feedback view
                    // model's sourceMediator. Its state and events come back through the two
                    // observers below.
                    feedbackController.events.observe(getViewLifecycleOwner(), ((FeedbackViewModel) this.feedbackViewModel$delegate.getValue()).sourceMediator);
                    FeedbackViewModel feedbackViewModel = (FeedbackViewModel) this.feedbackViewModel$delegate.getValue();
                    feedbackViewModel.state.observe(getViewLifecycleOwner(), new FeedbackModeObserver(feedbackController, 19));
                    feedbackViewModel.events.observe(getViewLifecycleOwner(), new FeedbackEffectObserver(this, 17));
                    // actions receives a supplier over the shared Ref, so each call reads the
                    // current element rather than a value fixed now.
                    feedbackViewModel.actions = new FirstScreenSupplier(screen);
                    this.feedbackPresenter = feedbackController;
                    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                    // The view's lifecycle is exposed as event LiveData and observed by the view
                    // model's lifecycleObserver for as long as the view lifecycle is active.
                    LifecycleKt.asEventLiveData(viewLifecycleOwner.getLifecycle()).observe(getViewLifecycleOwner(), getFeedViewModel().lifecycleObserver);
                    FeedViewModel feedViewModel2 = getFeedViewModel();
                    FeedController feedController = feedViewModel2.visibilityTracker;
                    LiveData posts = feedViewModel2.posts;
                    boolean isFirstPage = feedViewModel2.isFirstPage;
                    // The visibility tracker must be non-null before it is wired to posts and
                    // given isFirstPage as its starting mutedState.
                    Objects.requireNonNull(feedController);
                    posts.observe(getViewLifecycleOwner(), new FeedItemsObserver(feedController, 17));
                    // mutedState is a delegated property, so it is written through setValue with
                    // its KProperty taken from observedProperties[0].
                    feedController.mutedState.setValue(feedController, FeedController.observedProperties[0], isFirstPage);
                    StartHeaderViewModel startHeaderViewModel = feedViewModel2.viewStates;
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(feedViewModel2);
                    // The header view model receives viewModelScope, which is cancelled when the
                    // feed view model is cleared.
                    startHeaderViewModel.scope = viewModelScope;
                    startHeaderViewModel.navigator.setCanEditVideo(true);
                    // Adding a SupervisorJob to the context replaces its Job element, so the
                    // launched job's parent is this new SupervisorJob, which itself has no parent.
                    CompletableJob context = SupervisorKt.SupervisorJob(null);
                    CoroutineScope headerScope = CoroutineScopeKt.CoroutineScope(viewModelScope.getCoroutineContext().plus(context));
                    // invokeOnCompletion(false, true, ...) means onCancelling is false and
                    // invokeImmediately is true. ShowErrorHandler therefore runs once the header
                    // job completes, or at once if the job has already finished.
                    Job headerJob = BuildersKt.launch(headerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HeaderInitSuspend(startHeaderViewModel, headerScope, null));
                    ((JobSupport) headerJob).invokeOnCompletion(false, true, ShowErrorHandler.INSTANCE);
                    // The feature-flag job starts only while the preferences report that video
                    // editing has not been tried. analytics is cast to UserPreferences, so any
                    // other type there throws ClassCastException.
                    if (!((UserPreferences) startHeaderViewModel.analytics).getHasTriedVideoEditing()) {
                        CompletableJob context1 = SupervisorKt.SupervisorJob(null);
                        CoroutineScope featureFlagScope = CoroutineScopeKt.CoroutineScope(viewModelScope.getCoroutineContext().plus(context1));
                        // Its completion runs HideErrorHandler, with the same completion flags as
                        // the header job.
                        Job featureFlagJob = BuildersKt.launch(featureFlagScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeatureFlagSuspend(startHeaderViewModel, featureFlagScope, null));
                        ((JobSupport) featureFlagJob).invokeOnCompletion(false, true, HideErrorHandler.INSTANCE);
                    }
                    // observeForever is not tied to the view lifecycle; visibilityObserver stays
                    // registered until removeObserver is called with it.
                    feedViewModel2.eventBus.liveData.observeForever(feedViewModel2.visibilityObserver);
                    // The first event mutes the player according to isFirstPage, with fromUser set
                    // to false.
                    feedViewModel2.eventChannel.setValue(new FeedEvent.MutePlayer(feedViewModel2.isFirstPage, false));
                    FeedViewModel.reloadPosts(feedViewModel2, 0, 0, true, feedViewModel2.loadPosts(), 3);
                    // These two coroutines run directly in viewModelScope, so, unlike the header
                    // jobs, they are children of the view model's own job.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(feedViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InitCoroutineKt.initCoroutine(feedViewModel2, continuation));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(feedViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InitStateCoroutineKt.initStateCoroutine(feedViewModel2, continuation));
                    return;
                }
            }
        }
        // id still holds the header view whose lookup failed, so the message names exactly that
        // view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
