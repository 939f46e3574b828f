package app.feed3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.r0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.k_2;

import b8.f1_2;

import com.google.android.material.button.MaterialButton;
import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.util.extension.LifecycleKt;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.feed.FeedViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackWidget;

import analytics.AnalyticsClient;
import app.feed2.FeedController;
import databinding.FeedHeaderBinding;
import databinding.FragmentFeedBinding;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogResult;
import feedback.FeedbackController;
import gq.c0;
import gq.k1;
import gq.p_2;
import logging.Logger;
import app.observers.DispatchingObserver;
import app.observers.EventObserver;
import app.observers.ViewStateObserver;
import app.screen.ScreenId;
import app.settings.UserPreferences;
import app.startheader.FeatureFlagSuspend;
import app.startheader.HeaderInitSuspend;
import app.startheader.HideErrorHandler;
import app.startheader.ShowErrorHandler;
import app.startheader.StartHeaderPresenter;
import app.startheader.StartHeaderViewModel;
import wp.w_2;

import java.util.Map;
import java.util.Objects;

/**
 * Hosts the feed pager, the start header and the feedback widget, and receives confirm-dialog
 * results.
 */
public final class FeedFragment extends BaseFragment implements ConfirmDialogFragment.DialogResultListener {
    public static final Companion COMPANION;
    public static final cq.h_2<Object>[] propertyDelegates;
    public final FragmentViewBindingDelegate binding$delegate;
    public final lp.h_2 feedViewModel$delegate;
    public final lp.h_2 feedbackViewModel$delegate;
    /** Set by the graph's fragment injector. */
    public app.analytics.AnalyticsEvents sessionManager;
    public FeedbackController feedbackPresenter;
    public FeedView feedView;
    public kp.a_2<b8.q> presenterProvider;
    /** The player provider as the graph's fragment injector sets it (the feed view's players). */
    public javax.inject.Provider<com.google.android.exoplayer2.ExoPlayer> errors;

    static {
        wp.q bindingProperty = new wp.q(FeedFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/feed/databinding/FragmentFeedBinding;", 0);
        Objects.requireNonNull(wp.x_2.a);
        // The binding property sits at index 0. Every getBinding call below reads it by that
        // index.
        propertyDelegates = new cq.h_2[]{bindingProperty};
        COMPANION = new Companion(null);
        Logger.Companion.createFromCaller$default(Logger.Companion, null, 1);
    }

    public FeedFragment() {
        super(R.layout.fragment_feed);
        FragmentOwner fragmentOwner = new FragmentOwner(this);
        lp.j_2 lazyThreadSafetyMode = lp.j_2.NONE;
        lp.h_2 a = lp.i_2.a(lazyThreadSafetyMode, new FeedStoreOwner(fragmentOwner));
        // Both view models are scoped to this fragment, because the owner producer returns the
        // fragment itself. Owners resolve lazily with mode NONE, so there is no locking.
        this.feedViewModel$delegate = dc.e_2.m(this, wp.x_2.a(FeedViewModel.class), new StoreProvider(a), new CreationExtrasProvider(null, a), new FactoryProvider(this, a));
        FeedbackFragmentOwner feedbackFragmentOwner = new FeedbackFragmentOwner(this);
        lp.h_2 a2 = lp.i_2.a(lazyThreadSafetyMode, new FeedbackStoreOwner(feedbackFragmentOwner));
        this.feedbackViewModel$delegate = dc.e_2.m(this, wp.x_2.a(FeedbackViewModel.class), new FeedbackStoreProvider(a2), new FeedbackCreationExtrasProvider(null, a2), new FeedbackFactoryProvider(this, a2));
        this.binding$delegate = new FragmentViewBindingDelegate<>(this, FeedBindingFunction.INSTANCE);
    }

    public final FeedViewModel getFeedViewModel() {
        return (FeedViewModel) this.feedViewModel$delegate.getValue();
    }

    @Override
    public void onDialogResult(ConfirmDialogFragment confirmDialogFragment, DialogResult dialogResult) {
        // Only results from the dialog tagged DLG_FEEDBACK are handled. Any other tag is ignored
        // entirely, including the player call.
        if ("DLG_FEEDBACK".equals(confirmDialogFragment.S)) {
            if (dialogResult instanceof DialogResult.PositiveResult) {
                Map<String, Object> payload = ((DialogResult.PositiveResult) dialogResult).payload;
                Object obj;
                if (payload != null) {
                    obj = payload.get("key_input");
                } else {
                    obj = null;
                }
                String str;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    str = null;
                }
                // A positive result without a String under key_input returns here and skips the
                // player call below.
                if (str == null) {
                    return;
                }
                FeedbackController feedbackController = this.feedbackPresenter;
                feedbackController.mutableEvents.l(new FeedbackController.FeedbackEvent.SendFeedbackContent(str));
            } else if (dialogResult instanceof DialogResult.CancelResult) {
                FeedbackController feedbackController2 = this.feedbackPresenter;
                Objects.requireNonNull(feedbackController2);
            }
            // Reached for a positive result with text, for a cancel, and for any other result
            // type. feedView and feedbackPresenter are set only in f0, so results must arrive
            // after the view was created.
            FeedView feedView2 = this.feedView;
            f1_2 player = feedView2.player;
            if (player != null) {
                player.m();
            }
        }
    }

    @Override
    public void f0(View view, Bundle bundle) {
        // A single holder is shared by the header action observer and FirstScreenSupplier, so both
        // see later writes. It starts as FIRST_SCREEN.
        w_2 screen = new w_2<>();
        screen.a = ScreenId.ScreenName.FIRST_SCREEN;
        FragmentViewBindingDelegate delegate = this.binding$delegate;
        cq.h_2<Object>[] properties = propertyDelegates;
        View root = ((FragmentFeedBinding) delegate.getBinding(this, properties[0])).root;
        int id = R.id.debugSettingsButton;
        // id tracks the view currently being looked up, so a failed lookup reports the first
        // missing header view.
        ImageView debugSettingsButton = (ImageView) na.a_2.e(root, R.id.debugSettingsButton);
        if (debugSettingsButton != null) {
            id = R.id.editorButton;
            MaterialButton editorButton = (MaterialButton) na.a_2.e(root, R.id.editorButton);
            if (editorButton != null) {
                id = R.id.feedbackButton;
                FeedbackWidget feedbackButton = (FeedbackWidget) na.a_2.e(root, R.id.feedbackButton);
                if (feedbackButton != null) {
                    FeedHeaderBinding headerBinding = new FeedHeaderBinding(root, debugSettingsButton, editorButton, feedbackButton);
                    StartHeaderPresenter startHeaderPresenter = new StartHeaderPresenter(headerBinding);
                    // Every observer here is bound to the view lifecycle owner and stops receiving
                    // updates when the view is destroyed.
                    startHeaderPresenter.clicks.f(H(), getFeedViewModel().headerClicksObserver);
                    getFeedViewModel().loadState.f(H(), new ViewStateObserver(startHeaderPresenter, 21));
                    getFeedViewModel().listState.f(H(), new EventObserver(startHeaderPresenter, 17));
                    FeedView feedView2 = new FeedView((FragmentFeedBinding) this.binding$delegate.getBinding(this, properties[0]), this.presenterProvider, this);
                    feedView2.actions.f(H(), getFeedViewModel().feedActionsObserver);
                    feedView2.actions.f(H(), new k_2(screen, 18));
                    getFeedViewModel().posts.f(H(), new DispatchingObserver(feedView2, 16));
                    getFeedViewModel().promoState.f(H(), new ViewStateObserver(feedView2, 22));
                    getFeedViewModel().eventStream.f(H(), new EventObserver(feedView2, 18));
                    // Stored for onDialogResult, which reads its player.
                    this.feedView = feedView2;
                    FeedbackController feedbackController = new FeedbackController(feedbackButton);
                    feedbackController.events.f(H(), ((FeedbackViewModel) this.feedbackViewModel$delegate.getValue()).sourceMediator);
                    FeedbackViewModel feedbackViewModel = (FeedbackViewModel) this.feedbackViewModel$delegate.getValue();
                    feedbackViewModel.state.f(H(), new k_2(feedbackController, 19));
                    feedbackViewModel.events.f(H(), new DispatchingObserver(this, 17));
                    feedbackViewModel.actions = new FirstScreenSupplier(screen);
                    this.feedbackPresenter = feedbackController;
                    r0_2 viewLifecycleOwner = (r0_2) H();
                    viewLifecycleOwner.b();
                    LifecycleKt.asEventLiveData(viewLifecycleOwner.d).f(H(), getFeedViewModel().lifecycleObserver);
                    FeedViewModel feedViewModel2 = getFeedViewModel();
                    FeedController feedController = feedViewModel2.visibilityTracker;
                    LiveData posts = feedViewModel2.posts;
                    boolean isFirstPage = feedViewModel2.isFirstPage;
                    Objects.requireNonNull(feedController);
                    posts.g(new k_2(feedController, 17));
                    feedController.mutedState.b(feedController, FeedController.observedProperties[0], isFirstPage);
                    StartHeaderViewModel startHeaderViewModel = feedViewModel2.viewStates;
                    c0 viewModelScope = k7.a_2.i(feedViewModel2);
                    startHeaderViewModel.scope = viewModelScope;
                    ((AnalyticsClient) startHeaderViewModel.navigator).f(true);
                    p_2 context = nm.i_2.a(null, 1, null);
                    lq.d_2 headerScope = new lq.d_2(viewModelScope.Q().k0(context));
                    // Header init runs in its own scope, built from the view-model scope combined
                    // with a new context, and has its own error handler.
                    gq.f1_2 headerJob = jf.b_2.c(headerScope, null, null, new HeaderInitSuspend(startHeaderViewModel, headerScope, null), 3, null);
                    ((k1) headerJob).B(false, true, ShowErrorHandler.INSTANCE);
                    // The feature-flag job is launched only when this preference check returns
                    // false.
                    if (!((UserPreferences) startHeaderViewModel.analytics).b()) {
                        p_2 context1 = nm.i_2.a(null, 1, null);
                        lq.d_2 featureFlagScope = new lq.d_2(viewModelScope.Q().k0(context1));
                        gq.f1_2 featureFlagJob = jf.b_2.c(featureFlagScope, null, null, new FeatureFlagSuspend(startHeaderViewModel, featureFlagScope, null), 3, null);
                        ((k1) featureFlagJob).B(false, true, HideErrorHandler.INSTANCE);
                    }
                    feedViewModel2.eventBus.events.g(feedViewModel2.visibilityObserver);
                    // The initial mute state follows isFirstPage. fromUser=false marks it as not
                    // user initiated.
                    feedViewModel2.eventChannel.l(new FeedEvent.MutePlayer(feedViewModel2.isFirstPage, false));
                    // This start-up work runs on every view creation, so recreating the view
                    // repeats the reload and both coroutines.
                    FeedViewModel.reloadPosts(feedViewModel2, 0, 0, true, feedViewModel2.loadPosts(), 3);
                    jf.b_2.c(k7.a_2.i(feedViewModel2), null, null, new InitCoroutine(feedViewModel2, null), 3, null);
                    jf.b_2.c(k7.a_2.i(feedViewModel2), null, null, new InitStateCoroutine(feedViewModel2, null), 3, null);
                    return;
                }
            }
        }
        // Names the first required view that was not found, for example the editor button if it is
        // absent.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class Companion {
        public Companion(nm.i_2 marker) {
        }
    }
}
