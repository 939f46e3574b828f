/*
 * Shows the settings list and acts on its items. The view is bound through SettingsBindingFactory,
 * and a ConcatAdapter is filled with one SettingsAdapter of fixed rows that reports clicks and
 * switch changes back to this fragment. Two view models are created lazily with the fragment as
 * owner, each through an owner Lazy shared by its store, extras and factory providers. Feedback
 * passes through feedbackEvents: clicks and positive dialog results post events, the feedback view
 * model observes them, and its model and effect streams drive toasts and
 * SettingsFeedbackEffectObserver. onAttach requires a PlaybackListener host, and onStart and
 * onStop swap the navigation bar color.
 */
package app.settings2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogResult;
import app.logger.Logger2;
import app.menu.MenuCallback;
import app.menu2.MenuCallbacks;
import app.playback.PlaybackListener;
import app.settings.VideoEditorPreferences;
import app.text.ViewInsetsKt;
import app.trace.StackTraceFilter;
import app.ui.base.BaseSettingsState;
import config3.Prefs;
import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.feedback.ui.FeedbackViewModel;
import com.velbero.app.feature.settings.ui.main.SettingsViewModel;
import kotlin.reflect.KProperty;
import feedback.FeedbackController;
import app.settings.list.SettingsItemList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import rateus.RateUsFragment;
import app.settings.dialog.BasicDialogFactory;
import app.settings.dialog.FallbackDialogFactory;
import app.settings.dialog.SettingsWatermarkDialogFactory;
import toast.Toasts;
import ui.binding.ConstraintScreenBinding;
import ui.decoration.DividerDecoration;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.ConcatAdapter;
import app.dialog.AppDialog;
import app.dialog.InputBoxArgs;
import com.velbero.app.feature.feedback.ui.FeedbackWidget;
import feedback.FeedbackEffect;
import feedback.FeedbackModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SettingsFragment extends HiltFragment implements SettingsAdapter.SettingsListener, ConfirmDialogFragment.DialogResultListener {
    /**
     * Holds the binding property reference at index 0, which onViewCreated passes to
     * bindingDelegate.getBinding.
     */
    public static final KProperty<Object>[] propertyReferences;
    public static final Companion Companion;
    /**
     * Optional hook that onCreateAnimation's listener calls when a transition animation ends;
     * nothing is called while it is null.
     */
    public SettingsAnimationListener animationEndListener;
    /**
     * Outer adapter set on the RecyclerView. onViewCreated removes every child adapter before
     * adding a new SettingsAdapter, so a recreated view does not show the list twice.
     */
    public final ConcatAdapter adapter;
    public final OnBackPressedCallback backCallback;
    public final FragmentViewBindingDelegate bindingDelegate;
    /**
     * Lazy FeedbackViewModel scoped to this fragment; first read in onViewCreated.
     */
    public final Lazy feedbackViewModel;
    public final MutableLiveData<FeedbackController.FeedbackEvent> feedbackEvents;
    /**
     * Its trimmer value becomes the version text in onViewCreated.
     */
    public StackTraceFilter headerInfo;
    /**
     * Receives onReady and onItemSelected calls from onItemClicked.
     */
    public MenuCallbacks navigator;
    /**
     * Set in onAttach to the nearest PlaybackListener among the ancestor fragments or the
     * activity.
     */
    public PlaybackListener settingsHost;
    public final Lazy settingsViewModel;
    /**
     * Read as VideoEditorPreferences by onSwitchChanged and SettingsWatermarkToggle.
     */
    public Prefs watermarkPrefs;
    /**
     * Meaningful only between onStart, which fills it, and onStop, which reads it.
     */
    public int previousNavigationBarColor;
    public static final Logger2 logger;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(SettingsFragment.class, "binding",
                "getBinding()Lcom/velbero/app/feature/settings/databinding/FragmentSettingsBinding;", 0);
        properties[0] = bindingProperty;
        propertyReferences = properties;
        Companion = new Companion(null);
        logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    /** Companion under the name the start screen's action observer reads it by. */
    public static final Companion COMPANION = Companion;

    public interface SettingsAnimationListener {
        void onAnimationEnd();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public SettingsFragment() {
        // The layout passed here is the one whose ids SettingsBindingFactory looks up.
        super(R.layout.fragment_settings);
        SettingsOwnerProvider settingsOwnerProvider = new SettingsOwnerProvider(this);
        // NONE means the lazies use no locking, so they must be read from one thread; this class
        // reads them in onViewCreated.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // One owner Lazy is shared by the three providers on the next line, so the owner is
        // resolved once for all of them.
        Lazy settingsOwnerLazy = LazyKt.lazy(mode, new SettingsStoreOwnerProvider(settingsOwnerProvider));
        // Nothing is built yet: the view model is created on the first getValue, using this
        // fragment's store, extras and factory.
        this.settingsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new SettingsViewModelStoreProvider(settingsOwnerLazy), new SettingsExtrasProvider(null, settingsOwnerLazy), new SettingsFactoryProvider(this, settingsOwnerLazy));
        FeedbackOwnerProvider feedbackOwnerProvider = new FeedbackOwnerProvider(this);
        Lazy feedbackOwnerLazy = LazyKt.lazy(mode, new FeedbackStoreOwnerProvider(feedbackOwnerProvider));
        // Same wiring as for the settings view model, with its own owner Lazy.
        this.feedbackViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), new FeedbackViewModelStoreProvider(feedbackOwnerLazy), new FeedbackExtrasProvider(null, feedbackOwnerLazy), new FeedbackFactoryProvider(this, feedbackOwnerLazy));
        // Starts empty. onItemClicked and onDialogResult post events into it, and onViewCreated connects it
        // with the feedback view model's sourceMediator.
        this.feedbackEvents = new MutableLiveData<>();
        // Supplies SettingsBindingFactory as the function that turns this fragment's view into a
        // ConstraintScreenBinding.
        this.bindingDelegate = new FragmentViewBindingDelegate(this, SettingsBindingFactory.INSTANCE);
        this.adapter = new ConcatAdapter();
        // Enabled from construction (true), so it handles back presses as soon as onViewCreated registers it.
        this.backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back pops the parent fragment manager's back stack instead of leaving the press
                // to the activity.
                SettingsFragment.this.getParentFragmentManager().popBackStack();
            }
        };
    }

    public final StackTraceFilter getHeaderInfo() {
        StackTraceFilter stackTraceFilter = this.headerInfo;
        if (stackTraceFilter != null) {
            return stackTraceFilter;
        }
        return null;
    }

    public final MenuCallbacks getNavigator() {
        MenuCallbacks menuCallbacks = this.navigator;
        if (menuCallbacks != null) {
            return menuCallbacks;
        }
        return null;
    }

    /**
     * Opens the string with an ACTION_VIEW intent. If startActivity throws, for example because no
     * installed app handles the intent, a cancel-style toast is shown instead of the exception
     * escaping.
     */
    public final void openUrl(String str) {
        String str2 = str;
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str2)));
        } catch (Exception unused) {
            Objects.requireNonNull(logger);
            Logger2.Companion companion = Logger2.Companion;
            int callerStackDepth = Logger2.callerStackDepth;
            Toasts.Companion companion2 = Toasts.Companion;
            Toasts.Companion companion3 = Toasts.Companion;
            Toasts.ToastStyle.show$default(Toasts.CANCEL_ICON, requireContext(), "Oops.. Seems you don't have an app to open our link", 0, 4, null);
        }
    }

    @Override
    public void onDialogResult(ConfirmDialogFragment confirmDialogFragment, DialogResult dialogResult) {
        // Only positive results from the dialog with code DLG_FEEDBACK are handled; any other
        // dialog or result type is ignored.
        if (!Intrinsics.areEqual((String) confirmDialogFragment.dialogCode.getValue(), "DLG_FEEDBACK") || !(dialogResult instanceof DialogResult.PositiveResult)) {
            return;
        }
        Object keyInput = null;
        // The typed text arrives under key_input. A missing payload, a missing key or a non-String
        // value ends the method without posting an event.
        Map<String, Object> payload = ((DialogResult.PositiveResult) dialogResult).payload;
        if (payload != null) {
            keyInput = payload.get("key_input");
        }
        String feedbackText = keyInput instanceof String ? (String) keyInput : null;
        if (feedbackText == null) {
            return;
        }
        // The event reaches the feedback view model through the observer connected in
        // onViewCreated; setValue must be called on the main thread.
        this.feedbackEvents.setValue(new FeedbackController.FeedbackEvent.SendFeedbackContent(feedbackText));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is looked up among the parent fragments first, then in the activity.
        Fragment parent = getParentFragment();
        Object host = parent;
        // Climbs one parent per pass. With this fragment inside A inside B, and only B a
        // PlaybackListener, the loop checks A, then B, and stops at B without looking at the
        // activity.
        while (true) {
            if (host == null) {
                FragmentActivity activity = getActivity();
                // The activity is used only if it implements PlaybackListener; otherwise host
                // becomes null and the check below throws.
                host = (PlaybackListener) (!(activity instanceof PlaybackListener) ? null : activity);
                break;
            }
            if (host instanceof PlaybackListener) {
                break;
            }
            parent = parent.getParentFragment();
            host = parent;
        }
        PlaybackListener playbackListener = (PlaybackListener) host;
        // Attaching fails with IllegalStateException when no host implements PlaybackListener, so
        // once onAttach returns, settingsHost is set.
        if (playbackListener == null) {
            throw new IllegalStateException((Reflection.getOrCreateKotlinClass(PlaybackListener.class) + " is not implemented by fragment host").toString());
        }
        this.settingsHost = playbackListener;
    }

    @Override
    public void onItemClicked(int i) {
        // Seven of the branches set a MenuItem, which is reported to the navigator once at the
        // end; debug options and send logs set none.
        MenuCallbacks.MenuItem menuItem = null;
        if (i == R.id.settings_creators_guide) {
            menuItem = MenuCallbacks.MenuItem.CREATORS_GUIDE;
            getNavigator().onReady();
            openUrl("https://guide.example/");
        } else if (i == R.id.settings_feedback) {
            menuItem = MenuCallbacks.MenuItem.FEEDBACK;
            // Posts FeedbackEventEmpty for the feedback view model's observer; the written text is
            // posted separately, as SendFeedbackContent, in onDialogResult.
            this.feedbackEvents.setValue(FeedbackController.FeedbackEvent.FeedbackEventEmpty.INSTANCE);
        } else if (i == R.id.settings_rate_us) {
            menuItem = MenuCallbacks.MenuItem.RATE_US;
            // The dialog is shown in the parent fragment manager under the tag
            // RateUsDialogFragment.
            RateUsFragment.Companion.newInstance(true, MenuCallback.Destination.SETTINGS).show(getParentFragmentManager(), "RateUsDialogFragment");
        } else if (i == R.id.settings_privacy_policy) {
            menuItem = MenuCallbacks.MenuItem.PRIVACY;
            PlaybackListener playbackListener = this.settingsHost;
            if (playbackListener == null) {
                playbackListener = null;
            }
            playbackListener.pause();
        } else if (i == R.id.settings_terms_of_use) {
            menuItem = MenuCallbacks.MenuItem.TERMS_OF_USE;
            openUrl("https://static.example/ToS.pdf");
        } else if (i == R.id.settings_copyright) {
            menuItem = MenuCallbacks.MenuItem.COPYRIGHT;
            openUrl("https://static.example/Copyright.pdf");
        } else if (i == R.id.settings_about) {
            menuItem = MenuCallbacks.MenuItem.ABOUT;
            openUrl("http://www.example");
        } else if (i == R.id.settings_debug_options) {
            PlaybackListener playbackListener2 = this.settingsHost;
            if (playbackListener2 == null) {
                playbackListener2 = null;
            }
            playbackListener2.setMuted(true);
        } else if (i == R.id.settings_send_logs) {
            // Runs in the view lifecycle scope, so the coroutine is cancelled when the view is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SendLogsCoroutineKt.sendLogsCoroutine(this, continuation));
        }
        // Rows without a MenuItem, and ids that match no branch, never reach the navigator.
        if (menuItem != null) {
            getNavigator().onItemSelected(menuItem);
        }
    }

    @Override
    public void onSwitchChanged(int i, boolean z) {
        // Only the watermark switch is handled. The new value is written to the preference first
        // and then logged with the SETTINGS appearance.
        if (i == R.id.settings_watermark) {
            VideoEditorPreferences videoEditorPreferences = (VideoEditorPreferences) (this.watermarkPrefs == null ? null : this.watermarkPrefs);
            videoEditorPreferences.watermarkOn.setValue(videoEditorPreferences, VideoEditorPreferences.PROPERTIES[0], z);
            getViewModel().logWatermark(z, AnalyticsEvents.WatermarkAppearance.SETTINGS);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Remembers the current color before applying the activity's own one.
        previousNavigationBarColor = requireActivity().getWindow().getNavigationBarColor();
        // The host activity must be a BaseSettingsState or this cast throws. When its
        // pendingResultCode is set, that value becomes the navigation bar color.
        BaseSettingsState baseSettingsState = (BaseSettingsState) requireActivity();
        Number number = baseSettingsState.pendingResultCode;
        if (number != null) {
            int intValue = number.intValue();
            baseSettingsState.getWindow().setNavigationBarColor(intValue);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the color saved in onStart, so the two calls must run as a pair.
        requireActivity().getWindow().setNavigationBarColor(previousNavigationBarColor);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Reads the binding through the delegate, using the stored property reference.
        ConstraintScreenBinding binding = (ConstraintScreenBinding) this.bindingDelegate.getBinding(this, propertyReferences[0]);
        binding.version.setText((String) getHeaderInfo().trimmer);
        // 8 is View.GONE, so the version text is set but not shown.
        binding.version.setVisibility(8);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(this.adapter);
        view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        Context dividerContext = view.getContext();
        Drawable drawable = ContextCompat.getDrawable(dividerContext, R.drawable.list_divider);
        recyclerView.addItemDecoration(new DividerDecoration(1, drawable));
        ViewInsetsKt.applyBottomInset(recyclerView, false);
        Context itemContext = view.getContext();
        List items;
        // When getActivity() returns null, the list stays empty and no items are built.
        if (getActivity() == null) {
            items = EmptyList.INSTANCE;
        } else {
            // Capacity 8 matches the rows added below: seven link or dialog rows and the watermark
            // switch.
            ArrayList list = new ArrayList<>(8);
            list.add(new FallbackDialogFactory(itemContext, R.id.settings_creators_guide,
                    R.string.settings_creators_guide));
            list.add(new FallbackDialogFactory(itemContext, R.id.settings_feedback,
                    R.string.settings_feedback));
            list.add(new FallbackDialogFactory(itemContext, R.id.settings_rate_us,
                    R.string.settings_rate_us));
            // Privacy policy uses BasicDialogFactory, unlike the six FallbackDialogFactory rows.
            list.add(new BasicDialogFactory(itemContext, R.id.settings_privacy_policy,
                    R.string.settings_privacy_policy));
            list.add(new FallbackDialogFactory(itemContext, R.id.settings_terms_of_use,
                    R.string.settings_terms_of_use));
            list.add(new FallbackDialogFactory(itemContext, R.id.settings_copyright,
                    R.string.settings_copyright));
            list.add(new FallbackDialogFactory(itemContext, R.id.settings_about, R.string.settings_about));
            // The toggle reads the watermark flag from watermarkPrefs each time the row asks for
            // it.
            SettingsWatermarkToggle watermarkToggle = new SettingsWatermarkToggle(this);
            list.add(new SettingsWatermarkDialogFactory(itemContext, R.id.settings_watermark,
                    R.string.settings_watermark, watermarkToggle));
            items = list;
        }
        SettingsItemList listHolder = new SettingsItemList(items);
        SettingsAdapter settingsAdapter = new SettingsAdapter();
        settingsAdapter.submitItems(SettingsItemList.build(listHolder, null, 1));
        // The adapter reports clicks and switch changes to this fragment through listener.
        settingsAdapter.listener = this;
        // Loops over a copy, so removing adapters does not change the list being iterated.
        for (RecyclerView.Adapter<? extends RecyclerView.ViewHolder> oldAdapter : new ArrayList<>(this.adapter.getAdapters())) {
            this.adapter.removeAdapter(oldAdapter);
        }
        this.adapter.addAdapter(settingsAdapter);
        binding.backdrop.setOnClickListener(new SettingsCloseClickListener(this));
        // Reading the value creates the settings view model if it does not exist yet.
        SettingsViewModel settingsViewModelValue = (SettingsViewModel) this.settingsViewModel.getValue();
        // Ties feedbackEvents to the view lifecycle, so posted events reach eventObserver only
        // while the view is at least started.
        this.feedbackEvents.observe(getViewLifecycleOwner(), ((FeedbackViewModel) this.feedbackViewModel.getValue()).eventObserver);
        FeedbackViewModel feedbackViewModelValue = (FeedbackViewModel) this.feedbackViewModel.getValue();
        // Each model update becomes at most one toast: Canceled shows the cancel icon with the
        // try-again message, and Done shows the done icon with the done message.
        feedbackViewModelValue.model.observe(getViewLifecycleOwner(), arg -> {
                Fragment fragment = this;
                FeedbackModel model = (FeedbackModel) arg;
                FeedbackWidget.Mode state = model.mode;
                Toasts.ToastStyle style;
                Context context;
                int messageRes;
                if (kotlin.jvm.internal.Intrinsics.areEqual(state, FeedbackWidget.Mode.Canceled.INSTANCE)) {
                    style = Toasts.CANCEL_ICON;
                    context = fragment.requireContext();
                    messageRes = R.string.something_went_wrong_try_again;
                } else {
                    // States other than Canceled and Done show no toast.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(state, FeedbackWidget.Mode.Done.INSTANCE)) {
                        return;
                    }
                    style = Toasts.DONE_ICON;
                    context = fragment.requireContext();
                    messageRes = R.string.done;
                }
                Toasts.ToastStyle.showWithResId$default(style, context, messageRes, 0, 4, null);
                return;
        });
        // Effects go to SettingsFeedbackEffectObserver, which holds this fragment.
        feedbackViewModelValue.effect.observe(getViewLifecycleOwner(), new SettingsFeedbackEffectObserver(this));
        feedbackViewModelValue.actions = SettingsScreenProvider.INSTANCE;
        // Registered against the view lifecycle owner, so the callback is removed when the view is
        // destroyed and added again on the next onViewCreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backCallback);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // nextAnim is passed straight to loadAnimation, so it must be a valid animation resource
        // id.
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SettingsAnimationListener settingsAnimationListener;
                settingsAnimationListener = SettingsFragment.this.animationEndListener;
                if (settingsAnimationListener != null) {
                    settingsAnimationListener.onAnimationEnd();
                }
            }
        });
        return loadAnimation;
    }
}
