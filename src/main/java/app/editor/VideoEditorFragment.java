/*
 * Hosts the video editor screen. The constructor sets up lazy creation of a MasterViewModel and a
 * FeedbackViewModel in this fragment's own ViewModelStore. On each view creation, onViewCreated
 * builds one controller per screen area over the shared EditorBinding; each controller sends its
 * events to a MasterViewModel observer and renders the view model's state and commands. The view
 * model's delegates get their coroutine scopes and launches only when there is no saved instance
 * state. Controllers kept in fields serve the lifecycle callbacks, back stack changes and dialog
 * results, the last of which are routed by dialog tag.
 */
package app.editor;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import adjust.EffectsPresenter;
import adjust.EffectsViewModel;
import adjust.LoadAdjustmentsCoroutine;
import app.analytics.AnalyticsEvents;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogResult;
import app.dialog.DialogsKt;
import app.dialog.NegativeButtonArgs;
import app.editor.options.EditorOptionsView;
import app.editor.options.EditorOptionsViewModelDelegate;
import app.editor.options.InvertMaskObserver;
import app.editor.options.MaskButtonStateSetup;
import app.editor.options.UndoButtonStateSetup;
import app.editor.toolbar.EditorToolbarViewModel;
import app.editor.toolbar.SaveButtonStateObserver;
import app.editor.toolbar.ToolbarViewModel;
import app.effects.VideoEffects;
import app.effects2.SourceType;
import app.feature.filters.FilterViewModel;
import app.feature.filters.LoadFiltersCoroutine;
import app.video.FrameFetcher;
import app.gl2.VideoSource;
import app.logging.Logger;
import app.mask.MaskSettingsViewModel;
import app.mask.MaskSettingsViewModelDelegate;
import app.mask2.DataMapper;
import app.editor2.OptionsViewModel;
import app.player.PlayerListener;
import app.player.PlayerView2;
import app.progress.ProgressViewModel;
import app.provider.ProviderHolder;
import app.render.FilterFactory;
import app.screen.ScreenId;
import app.ui.settings.EffectSettingsDelegate;
import app.filter.SliderViewModel;
import app.state.StateHolder;
import app.storage.EditorEvents;
import app.tabs.BottomTabBarModel;
import app.tabs.BottomTabBarViewModelDelegate;
import app.tabs.SetupTabBarStateBadgeSuspend;
import app.tabs.SetupTabBarStateCountSuspend;
import app.tabs.SetupTabBarStateSelection;
import app.tabs.SetupTabBarStateSuspend;
import app.tabs.SetupTabBarStateVisibility;
import app.tabs.TabSelectionTracker;
import app.thumbnails.ThumbnailFetcher;
import app.ui.toolbar.BottomToolbarController;
import app.tracker.AnalyticsTracker;
import app.tracker.AnalyticsTrackerImpl;
import app.tracker.FileEventFilter;
import app.tracker.ProjectEventFilter;
import app.util.LifecycleUtils;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.util.extension.LifecycleKt;
import app.ui.binding.EditorBinding;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackWidget;

import config3.AppEnvironment;
import editor.EditorScreen;
import editor.timeline.LoadingStateCoroutine;
import editor.timeline.PlayIconCoroutine;
import editor.timeline.TimelineModel;
import editor.timeline.TimelinePresenter;
import editor.timeline.TimelineStateCoroutine;
import editor.timeline.TimelineViewModelDelegate;
import eventdata.EventData;
import eventdata.ProcessedEvent;
import events.EventBuilder;
import events.EventContext;
import feedback.FeedbackController;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import processing.EventProcessors;
import properties.ScopedProperty;
import tracking.AnalyticsClient;
import ui.EffectsPanelController;
import ui.EffectsViewModelDelegate;
import ui.InitCollectContinuation;
import ui.InitFormatContinuation;
import ui.LoadEffectsContinuation;
import ui.PreviewPipelineStateCollector;
import ui.ResourcesStateSubscriber;
import ui.ToolbarStateContinuation;
import ui.ToolbarVisibilityContinuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Implements DialogResultListener to receive confirm-dialog answers, and
 * OnBackStackChangedListener, registered with the parent FragmentManager in onViewCreated, to
 * refresh the effects list.
 */
public final class VideoEditorFragment extends EditorFragmentBase implements ConfirmDialogFragment.DialogResultListener, FragmentManager.OnBackStackChangedListener {
    /**
     * Assigned in onViewCreated; onStart, onHiddenChanged and onDestroyView call methods on it, so
     * they depend on a view having been created first.
     */
    public PlayerView2 playbackController;
    public EffectsPanelController toolbarController;
    /**
     * Replaced on each onViewCreated; DLG_RESET_ALL_ADJUST answers go to whichever instance is
     * current at the time the dialog result arrives.
     */
    public EffectsViewModel adjustController;
    /**
     * Replaced on each onViewCreated; DLG_RESET_ALL_SETTINGS answers push Reset or Idle into this
     * instance's events.
     */
    public EffectSettingsDelegate settingsController;
    /**
     * Replaced on each onViewCreated; the text from a positive DLG_FEEDBACK answer is sent through
     * this instance's mutableEvents.
     */
    public FeedbackController feedbackController;
    /**
     * Must be set before onViewCreated, which checks whether its original audio file exists and
     * passes it to PlayerView2.
     */
    public VideoEffects sourceFile;
    /**
     * Created on the first getValue() through the providers built in the constructor. Because the
     * owner is this fragment, the view model lives in the fragment's ViewModelStore and outlives
     * individual views of the fragment.
     */
    public final Lazy masterViewModelLazy;
    /**
     * Passed to both PlayerView2 and TimelinePresenter in onViewCreated, so it must be assigned
     * before the view is created.
     */
    public FilterFactory videoSource;
    /**
     * Passed to EffectSettingsDelegate in onViewCreated; inside the first-creation branch, a local
     * MediaFormat named trackInfo shadows this field, so that branch never reads it.
     */
    public AppEnvironment trackInfo;
    public EditorEvents presetHolder;
    public LifecycleUtils lifecycleUtils;
    /**
     * Taken from the arg_open_source argument in onViewCreated and, on first creation, copied into
     * the view model and its effects delegate.
     */
    public EditorEvents.EntryPoint openSource;
    public final Lazy feedbackViewModelLazy;
    /**
     * Produces the EditorBinding from the fragment's view through VideoEditorBindingFactory;
     * getBinding() reads it with the property reference in propertyRefs.
     */
    public final FragmentViewBindingDelegate bindingDelegate = new FragmentViewBindingDelegate<EditorBinding>(this, VideoEditorBindingFactory.INSTANCE);
    /**
     * Enabled from construction and added to the activity's dispatcher against each view lifecycle
     * owner, so it handles back presses only while the view's lifecycle is started.
     */
    public final OnBackPressedCallback backPressCallback;
    /**
     * Passed to PlayerView2 in onViewCreated and must be assigned before then.
     */
    public DataMapper timelineTracker;
    public TimelinePresenter mediaController;
    /**
     * Read through getPlayer() by onDestroy, onViewCreated and the controllers it builds; the
     * player is shared by PlayerView2, TimelinePresenter and OptionsViewModel.
     */
    public VideoSource player;
    /**
     * onViewCreated writes requestMode and isCompleted here and passes its loading and screen
     * flows to EditorOptionsView; EffectsScreenProvider reads the screen flow when feedback asks
     * for it.
     */
    public EditorStateHolder stateHolder;
    /** Set by the graph's injector (its secure storage). */
    public app.settings.DebugSettings2 menu;
    /** Set by the graph's injector: the user preferences the effect settings' gesture hints read. */
    public app.settings.UserPreferences gestureHintPreferences;
    /**
     * Holds the single KProperty for "binding", which the delegate receives on each getBinding()
     * call.
     */
    public static final KProperty<Object>[] propertyRefs;
    public static final Companion Companion;

    static {
        // Built once when the class loads; index 0 is the only entry and is the one getBinding()
        // passes.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(VideoEditorFragment.class, "binding",
                "getBinding()Lcom/velbero/app/feature/editor/databinding/FragmentVideoEditorBinding;", 0);
        properties[0] = bindingProperty;
        propertyRefs = properties;
        Companion = new Companion(null);
        Logger.Companion.create$default(Logger.Companion, null, 1);
    }

    public VideoEditorFragment() {
        super(R.layout.fragment_video_editor, 1);
        // Both view model chains resolve their owner to this fragment: OwnerFragmentProvider feeds
        // StoreOwnerProvider, which backs ownerLazy for MasterViewModel, and the Feedback-named
        // classes repeat the same chain for FeedbackViewModel.
        OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
        // NONE means no locking, so the lazies must be read from one thread only; fragment
        // callbacks run on the main thread.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        Lazy ownerLazy = LazyKt.lazy(lazyMode, new StoreOwnerProvider(ownerProvider));
        KClass viewModelType = Reflection.getOrCreateKotlinClass(MasterViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerLazy);
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(null, ownerLazy);
        MasterDefaultFactoryProvider factoryProvider = new MasterDefaultFactoryProvider(this, ownerLazy);
        // ViewModelLazy builds MasterViewModel on the first getValue() from storeProvider's store,
        // factoryProvider's factory and extrasProvider's extras; later reads return the same
        // instance from that store.
        this.masterViewModelLazy = new ViewModelLazy<>(viewModelType, storeProvider, factoryProvider, extrasProvider);
        FeedbackOwnerProvider feedbackOwnerProvider = new FeedbackOwnerProvider(this);
        Lazy feedbackOwnerLazy = LazyKt.lazy(lazyMode, new FeedbackStoreOwnerProvider(feedbackOwnerProvider));
        KClass feedbackType = Reflection.getOrCreateKotlinClass(FeedbackViewModel.class);
        FeedbackStoreProvider feedbackStoreProvider = new FeedbackStoreProvider(feedbackOwnerLazy);
        FeedbackExtrasProvider feedbackExtrasProvider = new FeedbackExtrasProvider(null, feedbackOwnerLazy);
        // The feedback chain has its own owner lazy but resolves to the same fragment, so both
        // view models share one store and are kept apart by their class.
        MasterFactoryProvider feedbackFactoryProvider = new MasterFactoryProvider(this, feedbackOwnerLazy);
        this.feedbackViewModelLazy = new ViewModelLazy<>(feedbackType, feedbackStoreProvider, feedbackFactoryProvider, feedbackExtrasProvider);

        this.backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                MasterViewModel viewModel = VideoEditorFragment.this.getMasterViewModel();
                // OnBackPressedCoroutine is launched in the view model's scope before the dialog
                // is shown, so it runs independently of the view and of the user's answer.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnBackPressedCoroutine(viewModel, null));

                // Ask the user to confirm leaving the editor
                Context context = VideoEditorFragment.this.requireContext();
                // DLG_EXIT_EDITOR is the tag onDialogResult switches on to handle the answer to
                // this dialog.
                NegativeButtonArgs args = new NegativeButtonArgs("DLG_EXIT_EDITOR");

                args.bodyLayoutId = R.layout.dialog_bottom_sheet_two_button;
                args.title = context.getString(R.string.dialog_exit_title);
                args.titleId = R.id.dialogTitleView;
                args.body = context.getString(R.string.dialog_exit_body);
                args.bodyId = R.id.dialogBodyView;
                args.positiveButton = context.getString(R.string.button_discard);
                args.positiveButtonId = R.id.dialogPositiveButton;
                args.negativeButton = context.getString(R.string.button_cancel_exit);
                args.negativeButtonId = R.id.dialogNegativeButton;
                args.bottomSheet = true;
                args.cancelable = false;
                args.childFragment = true;
                DialogsKt.show$default(args, VideoEditorFragment.this, false, 2, null);
            }
        };
    }

    @Override  // app.dialog.ConfirmDialogFragment.DialogResultListener
    public void onDialogResult(ConfirmDialogFragment dialog, DialogResult result) {

        // dialogCode is unwrapped from its Lazy. A null tag becomes an empty string, because a
        // switch on a null String throws NullPointerException, and the empty string falls through
        // to default.
        String dialogTag = (String) dialog.dialogCode.getValue();
        if (dialogTag == null) {
            dialogTag = "";
        }
        switch (dialogTag) {
            case "DLG_EXIT_EDITOR":
                // Neutral (the cancel button) keeps the editor. Positive clears the toolbar preferences and emits
                // SaveVideoCancelled, and the view model decides the exit from there. Any other result
                // keeps the editor open.
                if (result instanceof DialogResult.NeutralResult) {
                    return;
                } else if (result instanceof DialogResult.PositiveResult) {
                    EditorToolbarViewModel toolbar = this.getMasterViewModel().toolbarViewModel;
                    toolbar.preferences.clear();
                    toolbar.dependencies.getEvents2().setValue(EditorEvent.SaveVideoCancelled.INSTANCE);
                    return;
                }
                return;
            case "DLG_RESET_ALL_SETTINGS":
                // Positive sends Reset and Neutral sends Idle to the current settings controller;
                // any other result sends nothing.
                if (result instanceof DialogResult.PositiveResult) {
                    EffectSettingsDelegate controller = this.settingsController;
                    if (controller == null) {
                        controller = null;
                    }
                    controller.events.setValue(EffectSettingsDelegate.SettingsEvent.Reset.INSTANCE);
                } else if (result instanceof DialogResult.NeutralResult) {
                    EffectSettingsDelegate controller2 = this.settingsController;
                    if (controller2 == null) {
                        controller2 = null;
                    }
                    controller2.events.setValue(EffectSettingsDelegate.SettingsEvent.Idle.INSTANCE);
                }
                return;
            case "DLG_FEEDBACK":
                // Only a String stored under key_input is forwarded; a missing payload, a missing
                // key or a non-String value returns without sending. Example: a key_input value of
                // "Crashes on save" sends SendFeedbackContent("Crashes on save").
                if (result instanceof DialogResult.PositiveResult) {
                    Map<String, Object> payload = ((DialogResult.PositiveResult) result).payload;
                    Object input;
                    if (payload != null) {
                        input = payload.get("key_input");
                    } else {
                        input = null;
                    }
                    String text = input instanceof String ? (String) input : null;
                    if (text == null) {
                        return;
                    }
                    FeedbackController controller3 = this.feedbackController;
                    if (controller3 == null) {
                        controller3 = null;
                    }
                    controller3.mutableEvents.setValue(new FeedbackController.FeedbackEvent.SendFeedbackContent(text));
                    return;
                }
                if (result instanceof DialogResult.CancelResult) {
                    FeedbackController controller4 = this.feedbackController;
                    if (controller4 == null) {
                        controller4 = null;
                    }
                    Objects.requireNonNull(controller4);
                }
                return;
            case "DLG_RESET_ALL_ADJUST":
                // Positive confirms and Neutral cancels the adjust reset through
                // adjustController's events; other results are ignored.
                if (result instanceof DialogResult.PositiveResult) {
                    EffectsViewModel vm = this.adjustController;
                    if (vm == null) {
                        vm = null;
                    }
                    vm.events.setValue(EffectsViewModel.Event.ResetConfirmed.instance);
                } else {
                    if (result instanceof DialogResult.NeutralResult) {
                        EffectsViewModel vm2 = this.adjustController;
                        if (vm2 == null) {
                            vm2 = null;
                        }
                        vm2.events.setValue(EffectsViewModel.Event.ResetCancelled.instance);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroy() {

        // Pauses the player after the base teardown; getPlayer() is not checked here, so player
        // must still be set when the fragment is destroyed.
        super.onDestroy();
        this.getPlayer().pause();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {

        super.onDestroyView();
        // Frees the player's frame fetcher and the timeline presenter's thumbnail fetcher when the
        // view goes away. The presenter's fetcher may be absent, in which case it is skipped. The
        // view models outlive the view, so only view-side resources are released here.
        PlayerView2 playerController = this.playbackController;
        if (playerController == null) {
            playerController = null;
        }
        playerController.releaseFrameFetcher();
        TimelinePresenter timelinePresenter = this.mediaController;
        if (timelinePresenter == null) {
            timelinePresenter = null;
        }
        ThumbnailFetcher thumbnailFetcher = timelinePresenter.playbackController;
        if (thumbnailFetcher != null) {
            thumbnailFetcher.release();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        Objects.requireNonNull(logger);
        Logger.Companion loggerCompanion = Logger.Companion;
        int minLevel = Logger.minLevel;
        PlayerView2 playerView = this.playbackController;
        FrameFetcher noFetcher = null;
        if (playerView == null) {
            playerView = null;
        }
        // Hiding releases the frame fetcher. Showing resumes the video view and builds a new
        // FrameFetcher from the player's source and timeline, but only when mediaType is VIDEO;
        // otherwise the fetcher stays null. Example: for SourceType.VIDEO, showing the fragment
        // again creates a fresh fetcher.
        if (hidden) {
            playerView.releaseFrameFetcher();
        } else {
            playerView.binding.videoView.onResume();
            VideoSource source = playerView.mediaSource;
            FilterFactory filterFactory = playerView.timeline;
            playerView.frameFetcher = playerView.mediaType == SourceType.VIDEO ? new FrameFetcher(source, filterFactory) : noFetcher;
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void onStart() {

        super.onStart();
        PlayerView2 playerView = this.playbackController;
        if (playerView == null) {
            playerView = null;
        }
        // Resumes the video view on every start, the same call onHiddenChanged makes when the
        // fragment is shown again.
        playerView.binding.videoView.onResume();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {

        FragmentManager v2 = this.getParentFragmentManager();
        // The listener list is created on first use. Adding this fragment to it is what makes onBackStackChanged()
        // receive back stack changes.
        v2.addOnBackStackChangedListener(this);

        Bundle args = this.requireArguments();
        // mode is null when arg_pipeline_mode is absent, because getSerializable returns null; it
        // is stored in stateHolder and passed to PlayerView2 and TimelinePresenter.
        SourceType mode = (SourceType) args.getSerializable("arg_pipeline_mode");
        Parcelable rawUri = args.getParcelable("arg_source_uri");
        // arg_source_uri is required; without it, IllegalArgumentException is thrown after the
        // back stack listener above is registered but before any other state changes.
        if (rawUri == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }

        Uri uri = (Uri) rawUri;
        // arg_preset_id and arg_preset_name are optional and may be null; presetId goes to
        // LoadEffectsContinuation and presetName to InitAnalyticsCoroutine.
        String presetId = args.getString("arg_preset_id");
        if (presetId == null) {
            presetId = null;
        }
        String presetName = args.getString("arg_preset_name");

        AnalyticsEvents.ActionScreen actionScreen = (AnalyticsEvents.ActionScreen) args.getSerializable("arg_screen_action");
        AnalyticsEvents.ClickButtonEvent byEvent = (AnalyticsEvents.ClickButtonEvent) args.getSerializable("arg_by_action");
        openSource = (EditorEvents.EntryPoint) args.getSerializable("arg_open_source");
        Objects.requireNonNull(logger);
        Logger.Companion loggerCompanion = Logger.Companion;
        int minLevel = Logger.minLevel;
        getStateHolder().requestMode = mode;
        VideoEffects effects = sourceFile;
        // Records whether the source's original audio file exists; sourceFile and stateHolder must
        // both be set before this line runs.
        getStateHolder().isCompleted = (effects == null ? null : effects).getOriginalAudioFile().exists();


        // The view model setup runs only without saved state. The view model stays in the
        // fragment's store across configuration changes, so a view recreated with saved state does
        // not launch these coroutines or reassign these scopes a second time.
        if (savedInstanceState == null) {

            MasterViewModel viewModel = getMasterViewModel();
            // The local trackInfo is the player's MediaFormat and shadows the field of the same
            // name; it goes to InitFormatContinuation and to the thumbnail cache's provider.
            MediaFormat trackInfo = getPlayer().getMediaFormat();
            EditorEvents.EntryPoint entryPoint = openSource;
            if (entryPoint == null) {
                entryPoint = null;
            }
            viewModel.openSource = entryPoint;

            // Attach the project id to the analytics events listed below
            AnalyticsTracker tracker = viewModel.analyticsTracker;
            // projectId comes from the view model's timeline and becomes the value of the
            // project_id super property below.
            String projectId = viewModel.timeline.projectId;
            AnalyticsTrackerImpl projectTracker = (AnalyticsTrackerImpl) tracker;
            // Only events named in this set get project_id attached; ProjectEventFilter holds the
            // names.
            Set projectEvents = SetsKt.setOf(new String[]{"project_started", "project_continued", "project_saved", "video_uploaded",
                    "video_saved", "video_play", "click_on_save_button", "adjustment_done", "effects_pressed",
                    "effect_settings", "effect_settings_modified", "effect_settings_back_pressed",
                    "effect_settings_save_pressed", "effect_settings_reset_all", "effect_settings_cancel_reset",
                    "effect_settings_reset_settings", "filters_pressed", "adjust_pressed", "effect_pressed",
                    "effect_applied", "effect_saved", "filter_pressed", "filter_applied", "filter_saved",
                    "adjust_reset_pressed", "adjust_reset_confirmed", "adjust_reset_cancelled", "click_share_option",
                    "share_screen_opened", "share_screen_closed", "click_back_button", "project_shared",
                    "mask_settings", "mask_settings_modified", "mask_settings_clear_all", "mask_settings_apply_pressed",
                    "mask_settings_close_pressed", "app_resource_download_started", "app_resource_download_needed",
                    "app_resource_download_succeed", "app_resource_download_failed", "click_color_text"});
            AnalyticsClient projectClient = projectTracker.client;
            Object propertyCompanion = ScopedProperty.Companion;
            EventBuilder projectBuilder = new EventBuilder();
            // The builder goes through EventProcessors once, and the processed map is kept with
            // the builder's data in a ProcessedEvent; ScopedProperty then pairs that event with
            // the filter.
            projectBuilder.name = "ignored";
            projectBuilder.put(new Pair<>("project_id", projectId));
            String projectBuilderName = projectBuilder.name;
            String projectEventName = projectBuilderName == null ? null : projectBuilderName;
            Map<String, Object> projectProperties = projectBuilder.properties;
            boolean projectEnabled = projectBuilder.enabled;
            EventData projectData = new EventData(projectEventName, projectProperties, projectEnabled);
            EventContext projectContext = new EventContext(projectData);
            EventProcessors.process(projectContext);
            Map projectProcessed = projectBuilder.processedProperties = projectContext.properties;
            String processedProjectBuilderName = projectBuilder.name;
            String processedProjectEventName = processedProjectBuilderName == null ? null : processedProjectBuilderName;
            Map<String, Object> processedProjectProperties = projectBuilder.properties;
            boolean processedProjectEnabled = projectBuilder.enabled;
            EventData processedProjectData = new EventData(processedProjectEventName, processedProjectProperties, processedProjectEnabled);
            ProcessedEvent projectEvent = new ProcessedEvent(processedProjectData, projectProcessed);
            ProjectEventFilter projectFilter = new ProjectEventFilter(projectEvents);
            ScopedProperty projectProperty = new ScopedProperty(projectEvent, projectFilter);
            // Stored under project_id in the client's superProperties, so a later put with the
            // same key replaces it.
            projectClient.superProperties.put("project_id", projectProperty);

            // Attach the file id to the analytics events listed below
            AnalyticsTracker fileAnalyticsTracker = viewModel.analyticsTracker;
            // fileId is the last path segment of the source uri; for the segments [media, video,
            // 42] it is 42. A uri with no path segments makes CollectionsKt.last throw
            // NoSuchElementException.
            String fileId = CollectionsKt.last(uri.getPathSegments());
            AnalyticsTrackerImpl fileTracker = (AnalyticsTrackerImpl) fileAnalyticsTracker;
            // A narrower set than the project list: file_id attaches only to these upload, save,
            // play, effect, filter and adjust events, and the same builder-and-processor steps
            // follow.
            Set fileEvents = SetsKt.setOf(new String[]{"video_uploaded", "video_saved", "video_play", "adjustment_done",
                    "effect_pressed", "effect_applied", "effect_saved", "filter_pressed", "filter_applied",
                    "filter_saved", "adjust_reset_pressed", "adjust_reset_confirmed", "adjust_reset_cancelled"});
            AnalyticsClient fileClient = fileTracker.client;
            EventBuilder fileBuilder = new EventBuilder();
            fileBuilder.name = "ignored";
            fileBuilder.put(new Pair<>("file_id", fileId));
            String fileBuilderName = fileBuilder.name;
            String fileEventName = fileBuilderName == null ? null : fileBuilderName;
            Map<String, Object> fileProperties = fileBuilder.properties;
            boolean fileEnabled = fileBuilder.enabled;
            EventData fileData = new EventData(fileEventName, fileProperties, fileEnabled);
            EventContext fileContext = new EventContext(fileData);
            EventProcessors.process(fileContext);
            Map fileProcessed = fileBuilder.processedProperties = fileContext.properties;
            String processedFileBuilderName = fileBuilder.name;
            String processedFileEventName = processedFileBuilderName == null ? null : processedFileBuilderName;
            Map<String, Object> processedFileProperties = fileBuilder.properties;
            boolean processedFileEnabled = fileBuilder.enabled;
            EventData processedFileData = new EventData(processedFileEventName, processedFileProperties, processedFileEnabled);
            ProcessedEvent fileEvent = new ProcessedEvent(processedFileData, fileProcessed);
            FileEventFilter fileFilter = new FileEventFilter(fileEvents);
            ScopedProperty fileProperty = new ScopedProperty(fileEvent, fileFilter);
            fileClient.superProperties.put("file_id", fileProperty);

            // The watermark controller's source uri, content resolver, storage and project id are
            // all assigned before updateWatermark is called a few lines later.
            viewModel.watermarkController.sourceUri = uri;
            viewModel.watermarkController.contentResolver = requireContext().getContentResolver();
            viewModel.watermarkController.videoEffects = viewModel.mediaStorage;
            viewModel.watermarkController.projectId = viewModel.timeline.projectId;
            // InitAnalyticsCoroutine receives the entry point, preset name and the two analytics
            // arguments, any of which may be null.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitAnalyticsCoroutine(viewModel, entryPoint, presetName, actionScreen, byEvent, null));
            viewModel.updateWatermark();
            EditorToolbarViewModel toolbarVm = viewModel.toolbarViewModel;
            // Each delegate's scope is assigned before any launch reads it; a launch placed before
            // the assignment would be given the old scope value.
            toolbarVm.scope = ViewModelKt.getViewModelScope(viewModel);
            BuildersKt.launch(toolbarVm.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveButtonStateObserver(toolbarVm, null));
            SaveVideoViewModelDelegate effectsVm = viewModel.effectsViewModel;
            effectsVm.scope = ViewModelKt.getViewModelScope(viewModel);
            effectsVm.openSource = entryPoint;
            viewModel.projectController.scope = ViewModelKt.getViewModelScope(viewModel);
            EditorOptionsViewModelDelegate timelineVm = viewModel.timelineViewModel;
            timelineVm.scope = ViewModelKt.getViewModelScope(viewModel);
            CoroutineScope coroutineScope = timelineVm.scope;
            if (coroutineScope == null) coroutineScope = null;
            // Three option collectors start on the same viewModelScope: undo button state, mask
            // button state and invert mask.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UndoButtonStateSetup(timelineVm, null));
            coroutineScope = timelineVm.scope;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MaskButtonStateSetup(timelineVm, null));
            coroutineScope = timelineVm.scope;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InvertMaskObserver(timelineVm, null));
            TimelineViewModelDelegate exportVm = viewModel.exportViewModel;
            exportVm.scope = ViewModelKt.getViewModelScope(viewModel);
            MutableLiveData<TimelineModel> state = exportVm.host.getState();
            Object value = state.getValue();
            // Only an existing timeline state is replaced, by a copy built with
            // host.isTimelineAllowed(); a state with no value is left unset.
            if (value != null) {
                TimelineModel current = (TimelineModel) value;
                state.setValue(TimelineModel.copy$default(current, 0, false, exportVm.host.isTimelineAllowed(), false, 0, 0L, 0L, false, 251));
            }

            coroutineScope = exportVm.scope;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimelineStateCoroutine(exportVm, null));
            coroutineScope = exportVm.scope;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayIconCoroutine(exportVm, null));
            coroutineScope = exportVm.scope;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadingStateCoroutine(exportVm, null));

            EffectsViewModelDelegate effectsState = viewModel.effectsState;
            coroutineScope = ViewModelKt.getViewModelScope(viewModel);
            effectsState.scope = coroutineScope;
            // The format reaches InitFormatContinuation through a launch and, on the next line,
            // the thumbnail cache's provider directly.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitFormatContinuation(effectsState, trackInfo, null));
            ((ProviderHolder) effectsState.thumbnailCache).provider.get().mediaFormat = trackInfo;
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitCollectContinuation(effectsState, null));
            BuildersKt.launch(effectsState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewPipelineStateCollector(effectsState, null));
            BuildersKt.launch(effectsState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResourcesStateSubscriber(effectsState, null));
            BuildersKt.launch(effectsState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolbarStateContinuation(effectsState, null));
            BuildersKt.launch(effectsState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolbarVisibilityContinuation(effectsState, null));
            BuildersKt.launch(effectsState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadEffectsContinuation(effectsState, presetId, null));
            // observeForever ignores lifecycles, so downloadObserver stays registered until
            // removeObserver is called with it.
            effectsState.preferences.liveData.observeForever(effectsState.downloadObserver);

            coroutineScope = ViewModelKt.getViewModelScope(viewModel);
            viewModel.filtersViewModel.scope = coroutineScope;
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFiltersCoroutine(viewModel.filtersViewModel, null));

            BottomTabBarViewModelDelegate bottomTabBarVm = viewModel.settingsState;
            coroutineScope = ViewModelKt.getViewModelScope(viewModel);
            bottomTabBarVm.job = coroutineScope;
            MutableLiveData<BottomTabBarModel> tabState = bottomTabBarVm.host.getTabState();
            value = tabState.getValue();
            // Only an existing tab model is replaced, by a copy with an empty set, before the five
            // tab collectors start on the delegate's scope.
            if (value != null) {
                tabState.setValue(BottomTabBarModel.copy((BottomTabBarModel) value, null, SetsKt.emptySet(), false, 5));
            }

            coroutineScope = bottomTabBarVm.job;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupTabBarStateSuspend(bottomTabBarVm, null));
            coroutineScope = bottomTabBarVm.job;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupTabBarStateCountSuspend(bottomTabBarVm, null));
            coroutineScope = bottomTabBarVm.job;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupTabBarStateBadgeSuspend(bottomTabBarVm, null));
            coroutineScope = bottomTabBarVm.job;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupTabBarStateVisibility(bottomTabBarVm, null));
            coroutineScope = bottomTabBarVm.job;
            BuildersKt.launch(coroutineScope == null ? null : coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupTabBarStateSelection(bottomTabBarVm, null));

            Observer<TabSelectionTracker.TabEvent> dispatcher = bottomTabBarVm.tabStateLiveData;
            int selTabId = bottomTabBarVm.selectedTab;
            // Pushes the currently selected tab id straight to the tab observer once, so selection
            // handling does not wait for the next change.
            dispatcher.onChanged(new TabSelectionTracker.TabEvent.TabSelected(selTabId));

            viewModel.effectSettingsPanel.scope = ViewModelKt.getViewModelScope(viewModel);

            EffectsPresenter adjustState = viewModel.adjustState;
            coroutineScope = ViewModelKt.getViewModelScope(viewModel);
            adjustState.scope = coroutineScope;
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAdjustmentsCoroutine(adjustState, null));

            viewModel.editState.scope = ViewModelKt.getViewModelScope(viewModel);

            MaskSettingsViewModelDelegate maskViewModel = viewModel.maskViewModel;
            coroutineScope = ViewModelKt.getViewModelScope(viewModel);
            PlayerListener maskDispatcher = viewModel.projectController.playerListener;
            maskViewModel.scope = coroutineScope;
            maskViewModel.maskListener = maskDispatcher;
            // Seeds the mask settings with the shared default list held in
            // MaskSettingsViewModelDelegate's lazy.
            maskViewModel.mutableSettings.setValue((List) ((Lazy) MaskSettingsViewModelDelegate.defaultSettings).getValue());

            // Six delegates are marked attached only after their scopes and launches are in place.
            viewModel.toolbarViewModel.setAttached(true);
            viewModel.effectsViewModel.setAttached(true);
            viewModel.projectController.setAttached(true);
            viewModel.timelineViewModel.setAttached(true);
            viewModel.exportViewModel.setAttached(true);
            viewModel.settingsState.setAttached(true);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HandleUiModeChangedCoroutine(viewModel, null));
        }
        // Each view controller sends its events to the view model and observes the view model's state
        MasterViewModel viewModel = getMasterViewModel();
        Object companion = ToolbarViewModel.Companion;
        EditorBinding binding = getBinding();
        ToolbarViewModel toolbarVm = new ToolbarViewModel(binding);
        // Every controller below is rebuilt per view and observed against the owner from getViewLifecycleOwner(), so
        // the wiring is redone on each view creation, while the view model setup above is not.
        toolbarVm.stateLiveData.observe(getViewLifecycleOwner(), viewModel.toolbarEvents);
        viewModel.toolbarState.observe(getViewLifecycleOwner(), new ToolbarModelObserver(toolbarVm));
        companion = ProgressViewModel.Companion;
        binding = getBinding();
        ProgressViewModel progressVm = new ProgressViewModel(binding);
        progressVm.state.observe(getViewLifecycleOwner(), viewModel.progressEvents);
        viewModel.progressState.observe(getViewLifecycleOwner(), new SaveProgressObserver(progressVm));
        companion = PlayerView2.Companion;
        binding = getBinding();
        LifecycleOwner lifecycle = getViewLifecycleOwner();
        VideoSource playerSource = getPlayer();
        FilterFactory filter = videoSource;
        if (filter == null) filter = null;
        VideoEffects file = sourceFile;
        if (file == null) file = null;
        DataMapper mapper = timelineTracker;
        if (mapper == null) mapper = null;
        // PlayerView2 receives the mode and uri from the arguments plus the filter, file and
        // mapper fields, which must be set before onViewCreated.
        PlayerView2 playerVm = new PlayerView2(binding, lifecycle, mode, uri, playerSource, filter, file, mapper);
        playerVm.stateLiveData.observe(getViewLifecycleOwner(), viewModel.playerEvents);
        viewModel.playerState.observe(getViewLifecycleOwner(), new PlayerModelObserver(playerVm));
        viewModel.playerCommands.observe(getViewLifecycleOwner(), new PlayerActionObserver(playerVm));
        // Stored for onDestroy, onDestroyView, onHiddenChanged and onStart. Those reads fail if they run before this line.
        playbackController = playerVm;
        companion = EditorOptionsView.Companion;
        binding = getBinding();
        lifecycle = getViewLifecycleOwner();
        kotlinx.coroutines.flow.MutableStateFlow<Boolean> loadState = getStateHolder().isLoading;
        kotlinx.coroutines.flow.MutableStateFlow<EditorScreen> activeScreen = getStateHolder().transitionTypeFlow;
        // EditorOptionsView gets stateHolder's loading flag and current-screen flow;
        // EffectsScreenProvider reads the same screen flow.
        EditorOptionsView optionsVm = new EditorOptionsView(binding, lifecycle, loadState, activeScreen);
        optionsVm.eventsLiveData.observe(getViewLifecycleOwner(), viewModel.optionsEvents);
        viewModel.optionsState.observe(getViewLifecycleOwner(), new OptionsModelObserver(optionsVm));
        companion = TimelinePresenter.Companion;
        binding = getBinding();
        lifecycle = getViewLifecycleOwner();
        playerSource = getPlayer();
        filter = videoSource;
        if (filter == null) filter = null;
        TimelinePresenter mediaVm = new TimelinePresenter(binding, lifecycle, mode, uri, playerSource, filter);
        mediaVm.liveState.observe(getViewLifecycleOwner(), viewModel.timelineEvents);
        viewModel.timelineState.observe(getViewLifecycleOwner(), new TimelineModelObserver(mediaVm));
        viewModel.timelineCommands.observe(getViewLifecycleOwner(), new TimelineUpdateObserver(mediaVm));
        // Stored so that onDestroyView can free the thumbnail fetcher.
        mediaController = mediaVm;
        companion = EffectsPanelController.Companion;
        binding = getBinding();
        LiveData<Boolean> panelState = viewModel.effectsLoading;
        EffectsPanelController panelVm = new EffectsPanelController(binding, panelState);
        panelVm.exposedEvents.observe(getViewLifecycleOwner(), viewModel.effectsPanelEvents);
        viewModel.effectsPanelState.observe(getViewLifecycleOwner(), new EffectsPanelEventObserver(panelVm));
        viewModel.effectsPanelCommands.observe(getViewLifecycleOwner(), new EffectsModelObserver(panelVm));
        viewModel.effectsPresets.observe(getViewLifecycleOwner(), new EffectsListObserver(panelVm));
        // An observer that does nothing gives effectsLoading an active observer while the view is
        // started.
        viewModel.effectsLoading.observe(getViewLifecycleOwner(), EmptyBooleanObserver.INSTANCE);
        // Stored so that onBackStackChanged() can reach the effects list adapter.
        toolbarController = panelVm;
        companion = FilterViewModel.Companion;
        binding = getBinding();
        FilterViewModel filterVm = new FilterViewModel(binding);
        filterVm.state.observe(getViewLifecycleOwner(), viewModel.filterEvents);
        viewModel.filterState.observe(getViewLifecycleOwner(), new FilterListObserver(filterVm));
        viewModel.filterCommands.observe(getViewLifecycleOwner(), new FilterActionObserver(filterVm));

        companion = TabSelectionTracker.logger;
        binding = getBinding();
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        TabSelectionTracker tabVm = new TabSelectionTracker(binding, scope);
        tabVm.state.observe(getViewLifecycleOwner(), viewModel.tabEvents);
        viewModel.tabState.observe(getViewLifecycleOwner(), new TabBarModelObserver(tabVm));
        viewModel.tabCommands.observe(getViewLifecycleOwner(), new TabStateObserver(tabVm));

        companion = SliderViewModel.Companion;
        binding = getBinding();
        SliderViewModel sliderVm = new SliderViewModel(binding);
        sliderVm.events.observe(getViewLifecycleOwner(), viewModel.sliderEvents);
        viewModel.sliderState.observe(getViewLifecycleOwner(), new FilterSettingsObserver(sliderVm));
        viewModel.sliderCommands.observe(getViewLifecycleOwner(), new FilterEventObserver(sliderVm));

        companion = EffectSettingsDelegate.Companion;
        binding = getBinding();
        scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        AppEnvironment trackFormat = trackInfo;
        if (trackFormat == null) { trackFormat = null; }
        EffectSettingsDelegate settingsVm = new EffectSettingsDelegate(binding, scope, trackFormat);
        // settingsController is replaced with this new instance, which then receives
        // DLG_RESET_ALL_SETTINGS answers; gestureHintPreferences must be set before this line.
        settingsVm.preferences = gestureHintPreferences;
        settingsVm.state.observe(getViewLifecycleOwner(), viewModel.effectSettingsEvents);
        viewModel.settingsEffectLiveData.observe(getViewLifecycleOwner(), new SettingsEffectObserver(settingsVm));
        viewModel.effectSettingsCommands.observe(getViewLifecycleOwner(), new EffectSettingsListObserver(settingsVm));
        settingsController = settingsVm;

        companion = EffectsViewModel.Companion;
        binding = getBinding();
        EffectsViewModel adjustVm = new EffectsViewModel(binding);
        adjustVm.eventsLiveData.observe(getViewLifecycleOwner(), viewModel.adjustEvents);
        viewModel.adjustViewState.observe(getViewLifecycleOwner(), new AdjustListObserver(adjustVm));
        viewModel.adjustCommands.observe(getViewLifecycleOwner(), new AdjustCommandObserver(adjustVm));
        // adjustController is replaced in the same way and receives DLG_RESET_ALL_ADJUST answers.
        adjustController = adjustVm;

        companion = OptionsViewModel.LOGGER;
        binding = getBinding();
        // OptionsViewModel gets the same player instance as PlayerView2 and TimelinePresenter.
        OptionsViewModel editOptionsVm = new OptionsViewModel(binding, getPlayer());
        editOptionsVm.state.observe(getViewLifecycleOwner(), viewModel.editOptionsEvents);
        viewModel.editOptionsState.observe(getViewLifecycleOwner(), new EditOptionsListObserver(editOptionsVm));
        viewModel.editOptionsCommands.observe(getViewLifecycleOwner(), new OptionsEventObserver(editOptionsVm));

        companion = MaskSettingsViewModel.Companion;
        binding = getBinding();
        MaskSettingsViewModel maskVm = new MaskSettingsViewModel(binding);
        maskVm.stateLiveData.observe(getViewLifecycleOwner(), viewModel.maskEvents);
        viewModel.maskItemsLiveData.observe(getViewLifecycleOwner(), new MaskItemsObserver(maskVm));
        viewModel.maskCommands.observe(getViewLifecycleOwner(), new MaskUiStateObserver(maskVm));
        viewModel.maskUpdates.observe(getViewLifecycleOwner(), new MaskSettingsModelObserver(maskVm));

        companion = BottomToolbarController.Companion;
        binding = getBinding();
        BottomToolbarController bottomToolbarVm = new BottomToolbarController(binding);
        bottomToolbarVm.states.observe(getViewLifecycleOwner(), viewModel.bottomToolbarEvents);
        viewModel.bottomToolbarState.observe(getViewLifecycleOwner(), new BottomToolbarModelObserver(bottomToolbarVm));

        companion = StateHolder.Companion;
        binding = getBinding();
        StateHolder hintVm = new StateHolder(binding);
        viewModel.uiStateCommands.observe(getViewLifecycleOwner(), new HintStateObserver(hintVm));
        // Gallery commands go to SaveEventObserver, which is given the fragment itself.
        viewModel.galleryCommands.observe(getViewLifecycleOwner(), new SaveEventObserver(this));

        // Turns the view lifecycle into event LiveData so the view model's lifecycleObserver sees
        // the view's lifecycle events.
        LifecycleKt.asEventLiveData(getViewLifecycleOwner().getLifecycle()).observe(getViewLifecycleOwner(), viewModel.lifecycleObserver);

        FeedbackWidget widget = getBinding().feedbackButton;
        FeedbackController feedbackVm = new FeedbackController(widget);
        // Both reads of feedbackViewModelLazy return the same instance; the first read creates
        // FeedbackViewModel in this fragment's store.
        feedbackVm.events.observe(getViewLifecycleOwner(), ((FeedbackViewModel) feedbackViewModelLazy.getValue()).sourceMediator);
        FeedbackViewModel feedbackViewModel = (FeedbackViewModel) feedbackViewModelLazy.getValue();
        feedbackViewModel.state.observe(getViewLifecycleOwner(), new FeedbackStateObserver(feedbackVm));
        feedbackViewModel.events.observe(getViewLifecycleOwner(), new FeedbackEventObserver(this));

        // Maps the current editor screen to the screen name attached to feedback
        final class EffectsScreenProvider extends Lambda implements Function0 {
            public EffectsScreenProvider() {
                super(0);
            }

            @Override  // kotlin.jvm.functions.Function0
            public Object invoke() {

                ScreenId.ScreenName id;
                // Example: FILTERS_SETTINGS maps to FILTERS_SCREEN. Any EditorScreen constant not
                // listed throws NoWhenBranchMatchedException, so a new screen value needs a case
                // here.
                switch (VideoEditorFragment.this.getStateHolder().transitionTypeFlow.getValue()) {
                    case NONE:
                        id = ScreenId.ScreenName.EDITING_SCREEN;
                        break;
                    case EFFECTS:
                    case EFFECT_SETTINGS:
                    case MASK_EDITING:
                        id = ScreenId.ScreenName.EFFECTS_SCREEN;
                        break;
                    case ADJUST:
                    case ADJUST_SETTINGS:
                        id = ScreenId.ScreenName.ADJUST_SCREEN;
                        break;
                    case FILTERS:
                    case FILTERS_SETTINGS:
                        id = ScreenId.ScreenName.FILTERS_SCREEN;
                        break;
                    case EDIT:
                    case EDIT_SETTINGS:
                        id = ScreenId.ScreenName.EDIT_SCREEN;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return id;
            }
        }
        // Each view creation replaces the provider; it reads the screen flow when invoked, not
        // when assigned.
        feedbackViewModel.actions = new EffectsScreenProvider();
        // Kept for DLG_FEEDBACK answers, which send the entered text through this controller.
        feedbackController = feedbackVm;

        // Registered last, against the owner from getViewLifecycleOwner(), once the view model and dialog wiring
        // exist.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);
    }

    @Override  // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public void onBackStackChanged() {

        EffectsPanelController controller = this.toolbarController;
        if (controller == null) {
            controller = null;
        }
        // Redraws the effects list on every back stack change; an unset adapter is skipped.
        RecyclerView.Adapter adapter = controller.binding.effectsRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final MasterViewModel getMasterViewModel() {
        // The first call creates MasterViewModel through the constructor's providers; the back
        // callback, the dialog results and onViewCreated all reach the view model here.
        return (MasterViewModel) masterViewModelLazy.getValue();
    }

    public final EditorStateHolder getStateHolder() {
        // Returns stateHolder as it is; onViewCreated and EffectsScreenProvider use the result
        // directly.
        EditorStateHolder vm = stateHolder;
        if (vm != null) {
            return vm;
        }
        return null;
    }

    /**
     * Returns null when player is unset, which callers such as onDestroy() do not check.
     */
    public final VideoSource getPlayer() {
        VideoSource vm = player;
        if (vm != null) {
            return vm;
        }
        return null;
    }

    public final EditorBinding getBinding() {
        // Passes this fragment and the binding property reference from propertyRefs to the
        // delegate, which supplies the EditorBinding.
        return (EditorBinding) bindingDelegate.getBinding(this, propertyRefs[0]);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    // ---- members read by the moved observers ----
    /** The screen's logger, as the feedback and save observers read it. */
    public final app.logger.Logger2 logger = app.logger.Logger2.Companion.createFromCaller(app.logger.Logger2.companion, null, 1);
    // ---- end of the moved observers' members ----
}
