/*
 * Hosts the app's main screen. It inflates a layout with a fragment container and an intro
 * animation, passes what it reads from its launch intent to MainActivityViewModel, and reacts to
 * the events the view model emits. onCreate and onNewIntent both run the same four intent
 * handlers, and these read extras, the action and the data URI from getIntent(). Events on the
 * view model's navigationState become dialogs, toasts, snackbars, update flows or browser
 * launches. Update flow results come back through onActivityResult into resultLiveData, which the
 * view model's promoObserver watches. The same system UI visibility flags are set again when the
 * activity starts or resumes, when it gains focus, when a fragment changes, and when the fragment
 * stack shrinks.
 */
package com.velbero.app.feature.main.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import callbacks.ProDialogCallback;
import callbacks.WelcomeDialogCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.velbero.app.R;
import com.velbero.app.feature.purchase.ui.flashsale.FlashSaleActivity;

import databinding.MainActivityBinding;

import feed.FeedController;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;

import log.Logger;

import main.BaseActivity;
import main.IntroAnimationListener;
import main.IntroAnimationUpdateListener;
import main.MainEvent;
import main.ProcessIntentCoroutine;
import main.SnackbarActionListener;
import main.StartupCoroutine;

import navigation.BackPressHandler;

import notification.NotificationSender;
import notification.NotificationText;

import prefs.PreferencesStore;

import push.PushSource;

import screens.DialogFactory;
import screens.DialogHelper;
import screens.FragmentInfo;
import screens.FragmentNavigator;

import settings.SettingsStore;

import storage.SharedPreferencesStore;

import toast.Toasts;

import util.CommonUtils;

public final class MainActivity extends BaseActivity implements FragmentNavigator.OnChangeListener, FragmentManager.OnBackStackChangedListener, BackPressHandler {

    public static final Companion Companion = new Companion(null);

    public static final Logger defaultLogTag = Logger.Companion.create$default(Logger.Companion, null, 1);

    /**
     * Created on first access by getBinding. The NONE mode does no locking, so getBinding must
     * only be called from a single thread.
     */
    public final Lazy bindingLazy;

    /**
     * Compared with the current fragment count in onBackStackChanged, which then stores that
     * count.
     */
    public int lastFragmentCount;
    public boolean isInitialized;
    /**
     * Set to true once onAttachedToActivity runs.
     */
    public boolean isResumed;
    /**
     * Resolved on the first getViewModel call through the activity's ViewModelStore and default
     * factory, so the same instance is kept across configuration changes.
     */
    public final Lazy viewModelLazy;
    /**
     * Cast to SharedPreferencesStore in handleDeepLinkIntent to read the flash sale switch.
     */
    public PreferencesStore promoDialogHelper;
    /**
     * Receives the update flow outcome from onActivityResult; onCreate subscribes the view model's
     * promoObserver to it.
     */
    public final MutableLiveData<FeedController.Result> resultLiveData;
    /**
     * Read when a RequestFeedSettings event arrives, to start an update flow with its update info
     * and update manager.
     */
    public FeedController feedController;
    /**
     * Consulted in handleDeepLinkIntent so that premium users are never sent to the flash sale
     * screen.
     */
    public SettingsStore settingsStore;

    public MainActivity() {
        super();
        final MainActivity targetActivity = this;
        // Both suppliers hold this activity, so the store and factory are fetched only when the
        // view model is first requested, not while the activity is still being constructed.
        final ViewModelProviderSupplier viewModelProviderSupplier =
            new ViewModelProviderSupplier(targetActivity);

        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainActivityViewModel.class), new ViewModelStoreSupplier(targetActivity), viewModelProviderSupplier);

        // Inflates the layout and binds its required child views.
        class InflateBinding extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                var layoutInflater = MainActivity.this.getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.activity_main, null, false);
                // missingId tracks which lookup is in progress, so the exception names the first
                // view that could not be found. For example, if fragmentContainer is present but
                // introView is absent, the message names introView.
                int missingId = R.id.fragmentContainer;
                FragmentContainerView fragmentContainer = (FragmentContainerView) CommonUtils.findChildViewById(view, R.id.fragmentContainer);
                if (fragmentContainer != null) {
                    missingId = R.id.introView;
                    LottieAnimationView introView = (LottieAnimationView) CommonUtils.findChildViewById(view, R.id.introView);
                    if (introView != null) {
                        // The root FrameLayout is passed twice: as the binding's root and as
                        // rootLayout, which onCreate hands to setContentView.
                        FrameLayout root = (FrameLayout) view;
                        return new MainActivityBinding(root, fragmentContainer, introView, root);
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            InflateBinding() {
                super(0);
            }
        }

        this.bindingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InflateBinding());

        this.resultLiveData = new MutableLiveData<>();
    }

    @Override
    public void onAttachedToActivity() {
        super.onAttachedToActivity();
        this.isResumed = true;
    }

    /**
     * Inflates the layout on the first call and returns the same binding on every later call.
     */
    public final MainActivityBinding getBinding() {
        return (MainActivityBinding) this.bindingLazy.getValue();
    }

    public final MainActivityViewModel getViewModel() {
        return (MainActivityViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Consumes at most one action per intent. The matching case clears the action with
     * setAction(null), so a later call on the same intent does nothing. Each case compares the
     * string's hash first, then equals() confirms the exact action.
     */
    public final void handleActionIntent() {
        var intent = getIntent();
        String action = intent.getAction();
        if (action != null) {
            int hashCode = action.hashCode();
            switch (hashCode) {
                case -2042853517:
                    if (action.equals("action.ACTION_OPEN_MEDIA_GALLERY")) {
                        intent = getIntent();
                        intent.setAction(null);

                        getViewModel().openFeed();
                    }
                    break;
                case 552155017:
                    if (action.equals("action.ACTION_SHOW_PROMO_DIALOG")) {
                        intent = getIntent();
                        intent.setAction(null);

                        MainActivityViewModel viewModel = getViewModel();
                        // A missing extra gives -1. Only statuses 2, 3 and 4 post a state (welcome
                        // offer, no promo code, pro activated); any other value posts nothing. The
                        // state goes to pendingStateLiveData, not to navigationEvents.
                        int promoDialogStatus = getIntent().getIntExtra("promo_dialog_status", -1);
                        if (promoDialogStatus == 2) {
                            viewModel.pendingStateLiveData.setValue(MainEvent.WelcomeOffer.INSTANCE);
                        } else if (promoDialogStatus == 3) {
                            viewModel.pendingStateLiveData.setValue(MainEvent.NoPromoCode.INSTANCE);
                        } else if (promoDialogStatus == 4) {
                            viewModel.pendingStateLiveData.setValue(MainEvent.ProActivated.INSTANCE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Starts FlashSaleActivity only when all of these hold: the intent carries a data URI, the
     * user is not premium, the flash sale switch is on, and the URI has scheme velbero and host
     * flashsale. The launch is tagged with PUSH_OPENED as its source. Unlike the other handlers,
     * this one leaves the URI on the intent.
     */
    public final void handleDeepLinkIntent() {
        Uri uri = getIntent().getData();
        if (uri != null && !this.settingsStore.isPremiumUser()) {
            if (((SharedPreferencesStore) this.promoDialogHelper).isFlashSaleEnabled()) {
                String scheme = uri.getScheme();
                if (Intrinsics.areEqual(scheme, "velbero")) {
                    String host = uri.getHost();
                    if (Intrinsics.areEqual(host, "flashsale")) {
                        PushSource.Origin source = PushSource.Origin.PUSH_OPENED;
                        startActivity(new Intent(this, FlashSaleActivity.class).putExtra("source", source));
                    }
                }
            }
        }
    }

    /**
     * The open_url extra is removed once posted, so the URL is not posted again when this runs on
     * the same intent.
     */
    public final void handleOpenUrlIntent() {
        String openUrl = getIntent().getStringExtra("open_url");
        if (openUrl != null) {
            getIntent().removeExtra("open_url");
            getViewModel().navigationEvents.setValue(new MainEvent.OpenUrl(openUrl));
        }
    }

    /**
     * Acts only when the boolean extra is true and the text extra is present. It then wraps the
     * text in a single-item collection and hands it to the sender of the view model's
     * userRepository, cast to NotificationSender. Neither extra is removed, so every call on the
     * same intent sends again.
     */
    public final void handleWelcomeOfferIntent() {
        boolean welcomeOfferExtra = getIntent().getBooleanExtra("is_welcome_offer_notification", false);
        if (welcomeOfferExtra) {
            String welcomeOfferTextRes = getIntent().getStringExtra("is_welcome_offer_notification_text_res_id");
            if (welcomeOfferTextRes != null) {
                PushSource userRepository = getViewModel().userRepository;

                var item = new NotificationText(welcomeOfferTextRes);
                var wrapped = CommonUtils.singletonOf(item);
                ((NotificationSender) userRepository).sender.send(wrapped);
            }

        }
    }

    @Override
    public void handleBackPress() {
        getViewModel().openFeed();
    }

    @Override
    public void onBackStackChanged() {

        // Counts the fragments attached now. The flags are set again only when this drops below
        // the previous count: going from 3 to 2 fragments sets them again, going from 2 to 3 does
        // not.
        var isAttached = getSupportFragmentManager().getFragments().size();
        var previousCount = this.lastFragmentCount;
        this.lastFragmentCount = isAttached;
        if (isAttached < previousCount) {

            var isRemoving = isAttached;
            this.lastFragmentCount = isRemoving;
            var isResumed = getWindow();
            if (isResumed != null) {

                var it2 = isResumed.getDecorView();
                if (it2 != null) {
                    // immersive sticky mode with hidden status and navigation bars
                    var isInitialized = 4870;
                    it2.setSystemUiVisibility(isInitialized);
                }

            }

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so that the window and any restored fragments are
        // created with it.
        setTheme(R.style.Velbero2);
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        getWindow().setBackgroundDrawableResource(R.color.black);
        var binding = getBinding();
        setContentView(binding.rootLayout);
        var lifecycleOwner = this;

        // Each event type maps to one UI reaction; event types not listed here are ignored.
        getViewModel().navigationState.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object obj) {
                var event = (MainEvent) obj;
                if (event instanceof MainEvent.ProActivated) {

                    var activity = MainActivity.this;
                    // Each dialog is created from a tag string and a callback that holds this
                    // activity.
                    var dialog = DialogFactory.Companion.newInstance("DLG_YOU_GOT_PRO", new ProDialogCallback(activity, 72));
                    DialogHelper.show$default(dialog, MainActivity.this, false, 2, null);
                } else if (event instanceof MainEvent.WelcomeOffer) {

                    var activity = MainActivity.this;
                    var dialog = DialogFactory.Companion.newInstance("DLG_WELCOME_TO_VELBERO_PRO", new WelcomeDialogCallback(activity));
                    DialogHelper.show$default(dialog, MainActivity.this, false, 2, null);
                } else if (event instanceof MainEvent.Error) {

                    // not handled; fails with a NullPointerException
                    throw null;
                } else if (event instanceof MainEvent.NoPromoCode) {

                    Toasts.Companion.show$default(Toasts.DEFAULT_STYLE, MainActivity.this, "No promo code found", 0, 4, null);
                } else if (event instanceof MainEvent.RequestFeedSettings) {

                    var feedController = MainActivity.this.feedController;
                    var updateInfo = feedController.updateInfo;
                    if (updateInfo != null) {
                        int updateType;
                        // A p() of 5 or more selects type 1, anything lower selects type 0. For
                        // example, p() = 7 gives 1 and p() = 2 gives 0. The 1425 request code
                        // passed below is the one onActivityResult checks.
                        if (updateInfo.p() >= 5) {
                            updateType = 1;
                        } else {
                            updateType = 0;
                        }

                        feedController.updateManager.b(updateInfo, updateType, MainActivity.this, 1425);
                    }

                } else if (event instanceof MainEvent.ShowSnackbar) {

                    var activity = MainActivity.this;
                    var snackbarEvent = (MainEvent.ShowSnackbar) event;
                    int messageRes = snackbarEvent.messageRes;
                    int actionRes = snackbarEvent.actionRes;
                    View content = activity.findViewById(android.R.id.content);
                    // LENGTH_INDEFINITE keeps the snackbar on screen until its action is taken or
                    // it is dismissed; the listener also receives the action resource.
                    Snackbar.make(content, messageRes, Snackbar.LENGTH_INDEFINITE)
                            .setAction(actionRes, new SnackbarActionListener(activity, actionRes))
                            .show();

                } else if (event instanceof MainEvent.OpenUrl) {

                    var context = MainActivity.this;
                    String url = ((MainEvent.OpenUrl) event).url;
                    var action = Intent.ACTION_VIEW;
                    // The URL string is parsed as it is and opened with ACTION_VIEW, so whichever
                    // app handles that URI shows it.
                    var uriForFile = Uri.parse(url);
                    context.startActivity(new Intent(action, uriForFile));
                }
            }
        });
        // Bound to the activity lifecycle, so the view model's observer only receives results
        // while this activity is started, and it is removed when the activity is destroyed.
        this.resultLiveData.observe(this, getViewModel().promoObserver);
        var viewModel = getViewModel();
        var intent = getIntent();

        // ProcessIntentCoroutine runs only here, in the view model's scope; onNewIntent does not
        // start it again.
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new ProcessIntentCoroutine(viewModel, intent, null), 3, null);
        // The handlers run in the same order as in onNewIntent: URL, welcome offer notification,
        // action, then deep link.
        handleOpenUrlIntent();
        handleWelcomeOfferIntent();
        handleActionIntent();
        handleDeepLinkIntent();
        // Registered after the handlers; lastFragmentCount starts at 0, so onBackStackChanged
        // compares counts from this point on.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // The intro animation listeners are attached only on a fresh start, not when the activity
        // is recreated from saved state.
        if (bundle == null) {

            var introBinding = getBinding();
            var introView = introBinding.introView;
            introView.addAnimatorUpdateListener(new IntroAnimationUpdateListener(introBinding, this));
            introView.addAnimatorListener(new IntroAnimationListener(introBinding, this));

        }

        // Every creation clears all of this app's notifications.
        NotificationManagerCompat.from(this).cancelAll();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update flow's request code counts. Any result code other than -1 is reported to
        // promoObserver as Cancelled, and promoObserver may then record the version as skipped.
        if (requestCode == 1425 && resultCode != -1) {
            this.resultLiveData.setValue(FeedController.Result.Cancelled.INSTANCE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because all four handlers read getIntent().
        setIntent(intent);
        handleOpenUrlIntent();
        handleWelcomeOfferIntent();
        handleActionIntent();
        handleDeepLinkIntent();
    }

    @Override
    public void onFragmentChanged(FragmentNavigator navigator, FragmentInfo fragmentInfo) {
        var window = getWindow();
        if (window != null) {

            var it = window.getDecorView();
            if (it != null) {
                it.setSystemUiVisibility(4870);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        var window = getWindow();
        if (window != null) {

            var it = window.getDecorView();
            if (it != null) {
                var isResumed = 4870;
                it.setSystemUiVisibility(isResumed);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        var window = getWindow();
        if (window != null) {

            var it = window.getDecorView();
            if (it != null) {
                var isRemoving = 4870;
                it.setSystemUiVisibility(isRemoving);
            }

        }
        // A new StartupCoroutine is launched on every start, so returning to the activity runs it
        // again. It runs in the view model's scope, which outlasts this activity instance.
        var viewModel = getViewModel();
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new StartupCoroutine(viewModel, this, null), 3, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus sets the flags again; losing focus changes nothing.
        if (hasFocus) {

            var window = getWindow();
            if (window != null) {

                var it = window.getDecorView();
                if (it != null) {
                    it.setSystemUiVisibility(4870);
                }

            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
