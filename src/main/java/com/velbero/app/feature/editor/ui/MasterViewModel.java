/*
 * Holds the video editor screen's state for as long as its ViewModel lives. The constructor stores
 * the injected delegates and exposes their LiveData, mostly straight from editorRepository. It
 * builds one event observer per event type out of the delegates' own observers, republishes
 * everything under a second field name, and starts a watermark coroutine. setPanelVisible toggles
 * a delegate's attached flag per editor screen. updateWatermark passes resource paths to the
 * native effects helper. onCleared releases the delegates' players, observers, jobs and cached
 * references.
 */
package com.velbero.app.feature.editor.ui;

import android.os.Build;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import adjust.EffectItem;
import adjust.EffectsPresenter;
import adjust.ViewAction;

import app.ui.toolbar.BottomToolbarController;
import app.ui.toolbar.BottomToolbarModel;

import com.velbero.jni.EffectsHelper;

import config3.Prefs;

import app.editor2.EditOption;
import app.editor2.EditViewModelDelegate;
import app.editor2.OptionsEvent;
import app.editor2.OptionsViewModel;

import app.editor.AttachmentObservable;
import app.editor.EditorStateHolder;
import app.editor.OnBackPressedCoroutine;
import app.editor.EditorEvent;
import app.editor.SaveVideoViewModelDelegate;
import app.editor.SetupWatermarkUpdateCoroutine;

import app.editor3.Effect2;
import app.editor3.EffectViewModel;

import app.ui.settings.EffectSettingsDelegate;
import app.ui.settings.EffectSettingsViewModelDelegate;
import app.ui.settings.SettingsEffect;
import app.ui.settings.SettingsRow;

import app.storage.EditorEvents;

import app.feature.filters.FilterAction;
import app.feature.filters.FilterItem;
import app.feature.filters.FilterViewModel;
import app.feature.filters.EffectsViewModel;

import app.filter.FilterEvent;
import app.filter.FilterSettingsModel;
import app.filter.SliderViewModel;

import th.FlagHolder;
import th.TimelineEditor;

import kotlinx.coroutines.Job;

import java.util.List;
import java.util.Objects;

import app.data.datacollection.UserDataInteractorImpl;

import kotlinx.coroutines.flow.MutableStateFlow;

import lists.ListFormatter;

import app.ui.base.ObserverFanout;

import app.logger.Logger2;

import app.mask.MaskItem;
import app.mask.MaskSettingsModel;
import app.mask.MaskSettingsViewModel;
import app.mask.MaskSettingsViewModelDelegate;
import app.mask.MaskUiState;

import app.effects.VideoEffects;

import app.text.Destination;

import app.editor.options.EditorOptionsModel;
import app.editor.options.EditorOptionsView;
import app.editor.options.EditorOptionsViewModelDelegate;

import app.player.PlayerAction;
import app.player.PlayerModel;
import app.player.PlayerView2;
import app.player.PlayerViewModelDelegate;

import app.progress.ProgressModel;
import app.progress.ProgressViewModel;

import app.properties.ProjectPropertiesSource;

import refresh.Refresher;

import editor.EditorScreen;

import app.settings.VideoEditorPreferences;

import app.tabs.BottomTabBarModel;
import app.tabs.BottomTabBarViewModelDelegate;
import app.tabs.TabSelectionTracker;
import app.tabs.TabState;

import editor.timeline.TimelineModel;
import editor.timeline.TimelinePresenter;
import editor.timeline.TimelineUpdate;
import editor.timeline.TimelineViewModelDelegate;

import app.editor.toolbar.EditorToolbarViewModel;
import app.editor.toolbar.ToolbarModel;
import app.editor.toolbar.ToolbarViewModel;

import client.AnalyticsClient;
import kh.AnalyticsHolder;

import ui.EffectsModel;
import ui.EffectsPanelController;
import ui.EffectsViewModelDelegate;
import ui.PanelItem;
import ui.ViewEvent;

import app.state.UiState;

public final class MasterViewModel extends ViewModel {

    // Starts the back-press handling when the toolbar reports its exit action.
    final class ExitHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        @Override
        public Object invoke(Object state) {
            // Any state other than ExitAction only returns Unit. ExitAction launches
            // OnBackPressedCoroutine in viewModelScope, which is cancelled when this ViewModel is
            // cleared.
            if (kotlin.jvm.internal.Intrinsics.areEqual((ToolbarViewModel.ToolbarState) state, ToolbarViewModel.ToolbarState.ExitAction.INSTANCE)) {
                MasterViewModel model = MasterViewModel.this;
                Objects.requireNonNull(model);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnBackPressedCoroutine(model, null));
            }
            return kotlin.Unit.INSTANCE;
        }

        /**
         * Arity 1 matches the single state argument that invoke receives as a Function1.
         */
        public ExitHandler() {
            super(1);
        }
    }

    /**
     * Injected collaborators, stored as passed. onCleared later reads timeline and
     * playbackController, calls analytics, and tears down projectManager, maskState, effectsState,
     * effectSettingsPanel, mediaStorage, loadingState, presetController and watermarkController.
     */
    public final EditorStateHolder editorRepository;
    public final EditorToolbarViewModel effectsRepository;
    public final SaveVideoViewModelDelegate filtersRepository;
    public final PlayerViewModelDelegate projectManager;
    public final EditorOptionsViewModelDelegate timelineController;

    public final TimelineViewModelDelegate exportController;
    public final EffectsViewModelDelegate effectsState;
    public final EffectsViewModel filtersState;
    public final BottomTabBarViewModelDelegate effectSettingsState;
    public final EffectSettingsViewModelDelegate effectSettingsPanel;
    public final EffectsPresenter adjustState;
    public final EditViewModelDelegate editState;
    public final MaskSettingsViewModelDelegate maskState;

    public final EffectViewModel effectsCache;
    public final EditorEvents playbackController;
    public final FlagHolder loadingState;
    public final TimelineEditor timeline;
    public final VideoEffects mediaStorage;
    public final Prefs premiumChecker;
    public final EffectsHelper effectsHelper;
    public final Refresher analytics;
    public final AnalyticsHolder presetController;
    public final ProjectPropertiesSource watermarkController;

    public EditorEvents.EntryPoint openSource;


    /**
     * Assigned once in the constructor. Only loadingLiveData and bottomToolbarLiveData are
     * wrapped; every other field is a LiveData taken directly from editorRepository or a delegate.
     */
    public final LiveData<EditorEvent> stateLiveData;
    public final LiveData<Boolean> loadingLiveData;
    public final LiveData<ToolbarModel> effectsLiveData;
    public final LiveData<ProgressModel> progressLiveData;
    public final LiveData<EditorOptionsModel> optionsLiveData;
    public final LiveData<PlayerModel> playerLiveData;
    public final LiveData<PlayerAction> playerActionLiveData;
    public final LiveData<TimelineUpdate> timelineUpdateLiveData;
    public final LiveData<TimelineModel> timelineLiveData;
    public final LiveData<ViewEvent> panelEventsLiveData;

    public final LiveData<EffectsModel> effectsModelLiveData;
    public final LiveData<List<PanelItem>> panelItemsLiveData;

    public final LiveData<FilterAction> filterActionLiveData;
    public final LiveData<List<FilterItem>> filterItemsLiveData;
    public final LiveData<TabState> tabStateLiveData;
    public final LiveData<BottomTabBarModel> tabBarLiveData;
    public final LiveData<BottomToolbarModel> bottomToolbarLiveData;
    public final LiveData<FilterEvent> filterEventLiveData;
    public final LiveData<FilterSettingsModel> filterSettingsLiveData;
    public final LiveData<SettingsEffect> settingsEffectLiveData;
    public final LiveData<List<SettingsRow>> settingsRowsLiveData;
    public final LiveData<ViewAction> viewActionLiveData;
    public final LiveData<List<EffectItem>> effectItemsLiveData;
    public final LiveData<OptionsEvent> optionsEventLiveData;
    public final LiveData<List<EditOption>> editOptionsLiveData;
    public final LiveData<MaskSettingsModel> maskSettingsLiveData;
    public final LiveData<MaskUiState> maskUiStateLiveData;
    public final LiveData<List<MaskItem>> maskItemsLiveData;
    public final LiveData<UiState> uiStateLiveData;

    /**
     * Each is built in the constructor from the observers that one or more delegates expose for
     * the same event type, so the screen posts an event to one observer per type.
     */
    public final androidx.lifecycle.Observer<ToolbarViewModel.ToolbarState> toolbarObserver;
    public final androidx.lifecycle.Observer<ProgressViewModel.ViewState> progressObserver;
    public final androidx.lifecycle.Observer<PlayerView2.PlayerEvent> playerObserver;
    public final androidx.lifecycle.Observer<EditorOptionsView.EditorEvent> optionsObserver;
    public final androidx.lifecycle.Observer<TimelinePresenter.TimelineEvent> timelineObserver;
    public final androidx.lifecycle.Observer<EffectsPanelController.EffectsPanelEvent> effectsPanelObserver;
    public final androidx.lifecycle.Observer<FilterViewModel.Event> filterObserver;
    public final androidx.lifecycle.Observer<adjust.EffectsViewModel.Event> effectsObserver;
    public final androidx.lifecycle.Observer<OptionsViewModel.OptionsViewModelEvent> optionsViewModelObserver;
    public final androidx.lifecycle.Observer<SliderViewModel.SliderEvent> sliderObserver;
    public final androidx.lifecycle.Observer<BottomToolbarController.BottomToolbarState> bottomToolbarObserver;
    public final androidx.lifecycle.Observer<TabSelectionTracker.TabEvent> tabObserver;
    public final androidx.lifecycle.Observer<EffectSettingsDelegate.SettingsEvent> settingsObserver;
    public final androidx.lifecycle.Observer<MaskSettingsViewModel.MaskSettingsEvent> maskObserver;
    public final androidx.lifecycle.Observer<Effect2> effect2Observer;
    public final androidx.lifecycle.Observer<Destination> destinationObserver;

    /*
     * The delegates, state and event observers under the names the editor screen reads them by
     * (each is the very object of the field it is set from).
     */
    public final EditorToolbarViewModel toolbarViewModel;
    public final PlayerViewModelDelegate projectController;
    public final EditorOptionsViewModelDelegate timelineViewModel;
    public final TimelineViewModelDelegate exportViewModel;
    public final EffectsViewModel filtersViewModel;
    public final BottomTabBarViewModelDelegate settingsState;
    public final MaskSettingsViewModelDelegate maskViewModel;
    public final androidx.lifecycle.Observer<ToolbarViewModel.ToolbarState> toolbarEvents;
    public final LiveData<ToolbarModel> toolbarState;
    public final androidx.lifecycle.Observer<ProgressViewModel.ViewState> progressEvents;
    public final LiveData<ProgressModel> progressState;
    public final androidx.lifecycle.Observer<PlayerView2.PlayerEvent> playerEvents;
    public final LiveData<PlayerModel> playerState;
    public final LiveData<PlayerAction> playerCommands;
    public final androidx.lifecycle.Observer<EditorOptionsView.EditorEvent> optionsEvents;
    public final LiveData<EditorOptionsModel> optionsState;
    public final androidx.lifecycle.Observer<TimelinePresenter.TimelineEvent> timelineEvents;
    public final LiveData<TimelineModel> timelineState;
    public final LiveData<TimelineUpdate> timelineCommands;
    public final LiveData<Boolean> effectsLoading;
    public final androidx.lifecycle.Observer<EffectsPanelController.EffectsPanelEvent> effectsPanelEvents;
    public final LiveData<EffectsModel> effectsPanelCommands;
    public final LiveData<List<PanelItem>> effectsPresets;
    public final androidx.lifecycle.Observer<FilterViewModel.Event> filterEvents;
    public final LiveData<List<FilterItem>> filterState;
    public final LiveData<FilterAction> filterCommands;
    public final androidx.lifecycle.Observer<TabSelectionTracker.TabEvent> tabEvents;
    public final LiveData<BottomTabBarModel> tabState;
    public final LiveData<TabState> tabCommands;
    public final androidx.lifecycle.Observer<SliderViewModel.SliderEvent> sliderEvents;
    public final LiveData<FilterSettingsModel> sliderState;
    public final LiveData<FilterEvent> sliderCommands;
    public final androidx.lifecycle.Observer<EffectSettingsDelegate.SettingsEvent> effectSettingsEvents;
    public final LiveData<List<SettingsRow>> effectSettingsCommands;
    public final androidx.lifecycle.Observer<adjust.EffectsViewModel.Event> adjustEvents;
    public final LiveData<List<EffectItem>> adjustViewState;
    public final LiveData<ViewAction> adjustCommands;
    public final androidx.lifecycle.Observer<OptionsViewModel.OptionsViewModelEvent> editOptionsEvents;
    public final LiveData<List<EditOption>> editOptionsState;
    public final LiveData<OptionsEvent> editOptionsCommands;
    public final androidx.lifecycle.Observer<MaskSettingsViewModel.MaskSettingsEvent> maskEvents;
    public final LiveData<MaskUiState> maskCommands;
    public final LiveData<MaskSettingsModel> maskUpdates;
    public final androidx.lifecycle.Observer<BottomToolbarController.BottomToolbarState> bottomToolbarEvents;
    public final LiveData<BottomToolbarModel> bottomToolbarState;
    public final LiveData<UiState> uiStateCommands;
    public final LiveData<EditorEvent> galleryCommands;
    public final LiveData<ViewEvent> effectsPanelState;
    /** The save delegate (filtersRepository) under the name the editor screen sets it up by. */
    public final SaveVideoViewModelDelegate effectsViewModel;
    /** The view's lifecycle steps go to the same observers as destinationObserver. */
    public final androidx.lifecycle.Observer<Destination> lifecycleObserver;
    /** The analytics tracker the editor screen sets the project's super properties on (over presetController). */
    public final app.tracker.AnalyticsTracker analyticsTracker;

    /**
     * Order matters here: plain fields first, then LiveData and observers that read them, then the
     * second-name copies, and the watermark coroutine last.
     */
    public MasterViewModel(
        EditorStateHolder editorRepository,
        EditorToolbarViewModel effectsRepository,
        SaveVideoViewModelDelegate filtersRepository,
        PlayerViewModelDelegate projectManager,
        EditorOptionsViewModelDelegate timelineController,

        TimelineViewModelDelegate exportController,
        EffectsViewModelDelegate effectsState,
        EffectsViewModel filtersState,
        BottomTabBarViewModelDelegate effectSettingsState,
        EffectSettingsViewModelDelegate effectSettingsPanel,
        EffectsPresenter adjustState,
        EditViewModelDelegate editState,
        MaskSettingsViewModelDelegate maskState,

        EffectViewModel effectsCache,
        EditorEvents playbackController,
        FlagHolder loadingState,
        TimelineEditor timeline,
        VideoEffects mediaStorage,
        Prefs premiumChecker,
        EffectsHelper effectsHelper,
        Refresher analytics,
        AnalyticsHolder presetController,
        ProjectPropertiesSource watermarkController,

        UserDataInteractorImpl cancellationJobWrapper) {
        this.editorRepository = editorRepository;
        this.effectsRepository = effectsRepository;
        this.filtersRepository = filtersRepository;
        this.projectManager = projectManager;
        this.timelineController =timelineController;

        this.exportController = exportController;
        this.effectsState = effectsState;
        this.filtersState = filtersState;
        this.effectSettingsState = effectSettingsState;
        this.effectSettingsPanel = effectSettingsPanel;
        this.adjustState = adjustState;
        this.editState = editState;
        this.maskState = maskState;

        this.effectsCache = effectsCache;
        this.playbackController = playbackController;
        this.loadingState = loadingState;
        this.timeline = timeline;
        this.mediaStorage = mediaStorage;
        this.premiumChecker = premiumChecker;
        this.effectsHelper = effectsHelper;
        this.analytics = analytics;
        this.presetController = presetController;
        this.watermarkController = watermarkController;

        // Save events come straight from editorRepository and are republished later as
        // galleryCommands.
        stateLiveData = editorRepository.saveEvents;

        // Loading flow exposed as LiveData with a 5 s stop timeout.
        MutableStateFlow loadingFlow = editorRepository.loadingEvent;
        kotlin.coroutines.CoroutineContext context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        // asLiveData collects loadingFlow while the LiveData has an active observer. It keeps
        // collecting for 5000 ms after the last observer goes inactive, so a quick stop and
        // restart, such as a configuration change, does not restart the collection. After that the
        // collection is cancelled, and it starts again on the next active observer.
        loadingLiveData = FlowLiveDataConversions.asLiveData(loadingFlow, context, 5000L);
        effectsLiveData = editorRepository.exportState;
        progressLiveData = editorRepository.filterState;
        optionsLiveData = editorRepository.textState;
        playerLiveData = editorRepository.playerModel;
        playerActionLiveData = editorRepository.playerAction;
        timelineUpdateLiveData = editorRepository.timelineUpdate;
        timelineLiveData = editorRepository.timelineModel;
        panelEventsLiveData = editorRepository.viewEvent;
        effectsModelLiveData = editorRepository.effectsModel;
        // Panel, filter, settings, effect, edit-option and mask item lists come from the delegates
        // that own them, not from editorRepository.
        panelItemsLiveData = effectsState.panelItems;
        filterActionLiveData = editorRepository.filterAction;
        filterItemsLiveData = filtersState.filterItems;
        tabStateLiveData = editorRepository.tabState;
        tabBarLiveData = editorRepository.bottomTabBarModel;
        // Passes a bottom toolbar model on only when it differs by equals from the last one sent;
        // the first value is always passed. Posting the same model twice therefore gives the
        // screen one update.
        bottomToolbarLiveData = Transformations.distinctUntilChanged(editorRepository.bottomToolbarModel);
        filterEventLiveData = editorRepository.filterEvent;
        filterSettingsLiveData = editorRepository.filterSettingsModel;
        settingsEffectLiveData = editorRepository.settingsEffect;
        settingsRowsLiveData = effectSettingsPanel.settingsRows;
        viewActionLiveData = editorRepository.viewAction;
        effectItemsLiveData = adjustState.effectItems;
        optionsEventLiveData = editorRepository.optionsEvent;
        editOptionsLiveData = editState.items;
        maskSettingsLiveData = editorRepository.maskSettingsModel;
        maskUiStateLiveData = editorRepository.maskUiState;
        maskItemsLiveData = maskState.maskItems;
        uiStateLiveData = editorRepository.uiState;
        Objects.requireNonNull(editorRepository);

        // The toolbar observer pairs ExitHandler with the toolbar-state observers of
        // effectsRepository, filtersRepository and projectManager in one ObserverFanout; it is the
        // only observer not built by ListFormatter.merge.
        Observer[] toolbarObservers = {effectsRepository.toolbarStateLiveData, filtersRepository.toolbarStateObserver,
                projectManager.toolbarStateObserver};
        ExitHandler exitHandler = new ExitHandler();
        toolbarObserver = new ObserverFanout(exitHandler, toolbarObservers);
        // Each remaining observer is made by ListFormatter.merge from an array of delegate
        // observers, even when the array has a single entry, as here and for the filter, effects,
        // tab, settings and mask observers.
        progressObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{filtersRepository.progressSink}, null, 2);
        // Player events draw on seven delegates, the largest array in the constructor:
        // projectManager, filtersState, adjustState, effectsState, effectSettingsPanel,
        // exportController and maskState.
        playerObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{projectManager.playerEventObserver,
                filtersState.playerEventObserver, adjustState.playerEventObserver, effectsState.playerEventObserver,
                effectSettingsPanel.playerEventObserver, exportController.playerEventObserver,
                maskState.playerEventObserver}, null, 2);
        optionsObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{maskState.editorEventObserver,
                timelineController.editorEventObserver, editState.editorEventObserver}, null, 2);

        // Timeline events combine the export, project, tab-bar and effects-panel delegates'
        // observers.
        timelineObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{exportController.timelineEventObserver,
                projectManager.timelineEventObserver, effectSettingsState.timelineEventObserver,
                effectsState.timelineEventObserver}, null, 2);
        effectsPanelObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{effectsState.effectsPanelEventObserver,
                effectSettingsPanel.effectsPanelEventObserver, maskState.effectsPanelEventObserver,
                timelineController.effectsPanelEventObserver}, null, 2);
        filterObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{filtersState.filterObserver}, null, 2);
        effectsObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{adjustState.effectsEventObserver}, null, 2);
        optionsViewModelObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{editState.optionsEventObserver,
                effectSettingsState.optionsEventObserver}, null, 2);
        sliderObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{filtersState.sliderEventObserver,
                adjustState.sliderEventObserver}, null, 2);
        // Bottom toolbar states combine the effect settings, filters, adjust and mask delegates,
        // the same four panels whose screens setPanelVisible can attach.
        bottomToolbarObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{
                effectSettingsPanel.bottomToolbarStateObserver, filtersState.bottomToolbarStateObserver,
                adjustState.bottomToolbarStateObserver, maskState.bottomToolbarStateObserver}, null, 2);
        tabObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{effectSettingsState.tabEventObserver}, null, 2);
        settingsObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{effectSettingsPanel.settingsEventObserver}, null, 2);
        maskObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{maskState.maskSettingsEventObserver}, null, 2);
        effect2Observer = ListFormatter.merge(new androidx.lifecycle.Observer[]{effectsCache.effectObserver,
                effectsState.effectObserver}, null, 2);
        // Destination values from the filters, adjust, effects and project delegates meet here;
        // the view's lifecycle reaches the same object through lifecycleObserver.
        destinationObserver = ListFormatter.merge(new androidx.lifecycle.Observer[]{filtersState.destinationObserver,
                adjustState.destinationObserver, effectsState.destinationObserver,
                projectManager.destinationObserver}, null, 2);

        // These copies must stay after the assignments above, because reading a blank final field
        // by simple name before it is assigned does not compile.
        toolbarViewModel = effectsRepository;
        projectController = projectManager;
        timelineViewModel = timelineController;
        exportViewModel = exportController;
        filtersViewModel = filtersState;
        settingsState = effectSettingsState;
        maskViewModel = maskState;
        toolbarEvents = toolbarObserver;
        toolbarState = effectsLiveData;
        progressEvents = progressObserver;
        progressState = progressLiveData;
        playerEvents = playerObserver;
        playerState = playerLiveData;
        playerCommands = playerActionLiveData;
        optionsEvents = optionsObserver;
        optionsState = optionsLiveData;
        timelineEvents = timelineObserver;
        timelineState = timelineLiveData;
        timelineCommands = timelineUpdateLiveData;
        effectsLoading = loadingLiveData;
        effectsPanelEvents = effectsPanelObserver;
        effectsPanelCommands = effectsModelLiveData;
        effectsPresets = panelItemsLiveData;
        filterEvents = filterObserver;
        filterState = filterItemsLiveData;
        filterCommands = filterActionLiveData;
        tabEvents = tabObserver;
        tabState = tabBarLiveData;
        tabCommands = tabStateLiveData;
        sliderEvents = sliderObserver;
        sliderState = filterSettingsLiveData;
        sliderCommands = filterEventLiveData;
        effectSettingsEvents = settingsObserver;
        effectSettingsCommands = settingsRowsLiveData;
        adjustEvents = effectsObserver;
        adjustViewState = effectItemsLiveData;
        adjustCommands = viewActionLiveData;
        editOptionsEvents = optionsViewModelObserver;
        editOptionsState = editOptionsLiveData;
        editOptionsCommands = optionsEventLiveData;
        maskEvents = maskObserver;
        maskCommands = maskUiStateLiveData;
        maskUpdates = maskSettingsLiveData;
        bottomToolbarEvents = bottomToolbarObserver;
        bottomToolbarState = bottomToolbarLiveData;
        uiStateCommands = uiStateLiveData;
        galleryCommands = stateLiveData;
        effectsPanelState = panelEventsLiveData;
        effectsViewModel = filtersRepository;
        lifecycleObserver = destinationObserver;
        analyticsTracker = new app.tracker.AnalyticsTrackerImpl(presetController);

        // Launched last and handed this, so every field is already assigned when the coroutine
        // reads the model; it runs in viewModelScope and is cancelled with it.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetupWatermarkUpdateCoroutine(this, null));
    }

    /**
     * Maps each screen to the delegate whose attachment it controls. Paired screens share one
     * delegate: FILTERS_SETTINGS with visible true calls filtersState.setAttached(true), just as
     * FILTERS does. Screens without a case return and leave every delegate unchanged. A null
     * screen makes the switch throw NullPointerException.
     */
    public static final void setPanelVisible(MasterViewModel viewModel, EditorScreen screen, boolean visible) {
        Objects.requireNonNull(viewModel);
        AttachmentObservable delegate = null;

        switch (screen) {
            case EFFECTS:
                delegate = viewModel.effectsState;
                break;
            case FILTERS:
            case FILTERS_SETTINGS:
                delegate = viewModel.filtersState;
                break;
            case EFFECT_SETTINGS:
                delegate = viewModel.effectSettingsPanel;
                break;
            case ADJUST:
            case ADJUST_SETTINGS:
                delegate = viewModel.adjustState;
                break;
            case EDIT:
            case EDIT_SETTINGS:
                delegate = viewModel.editState;
                break;
            case MASK_EDITING:
                delegate = viewModel.maskState;
                break;
            default:
                return;
        }

        delegate.setAttached(visible);
    }

    /** {@link #setPanelVisible(MasterViewModel, EditorScreen, boolean)} for this model, as the screen-change coroutine calls it. */
    public final void setPanelVisible(EditorScreen screen, boolean visible) {
        // Same mapping, applied to this model.
        setPanelVisible(this, screen, visible);
    }

    /**
     * Called once by the framework when this ViewModel is cleared. The steps below report the
     * session end, release native and player resources, remove registered observers and drop held
     * references.
     */
    @Override
    public void onCleared() {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int stackDepth = Logger2.callerStackDepth;

        // onVideoNotSaved runs only for a session in which timeline.modified is set.
        if (timeline.modified) {
            // The not-saved report, when due, goes out before onEditorClosed below.
            playbackController.onVideoNotSaved();
        }

        analytics.refresh();
        playbackController.onEditorClosed();

        PlayerViewModelDelegate playerDelegate = projectManager;
        playerDelegate.effectApplier.release();
        playerDelegate.appEvents.clear();

        MaskSettingsViewModelDelegate maskDelegate = maskState;
        // Detaches the mask delegate's tool observer from the host's mask tool, so that tool no
        // longer holds a reference to it.
        maskDelegate.host.maskTool().removeObserver(maskDelegate.toolObserver);

        EffectsViewModelDelegate effectsDelegate = effectsState;
        effectsDelegate.player.release();
        effectsDelegate.timeSrc.release();
        effectsDelegate.timer.cancel();
        Job job = effectsDelegate.job;
        // job is null when the effects delegate never started one; after cancelling, the reference
        // is cleared too.
        if (job != null) {
            job.cancel(null);
            effectsDelegate.job = null;
        }

        // Stops the effects delegate's download observer from receiving further preference
        // updates.
        effectsDelegate.preferences.liveData.removeObserver(effectsDelegate.downloadObserver);

        effectSettingsPanel.dependencies.items().clear();

        mediaStorage.clearCache();
        // Resets the shared loading flag to false after the cached media has been cleared.
        loadingState.loading.setValue(Boolean.FALSE);
        ((AnalyticsClient) presetController).reset();
        ((AnalyticsClient) presetController).clear();
        ((AnalyticsClient) presetController).release();

        // Drops all six references the watermark properties source holds: listener, project,
        // preset, properties, callback and job.
        ProjectPropertiesSource propertiesSource = watermarkController;
        propertiesSource.listener = null;
        propertiesSource.project = null;
        propertiesSource.preset = null;
        propertiesSource.properties = null;
        propertiesSource.callback = null;
        propertiesSource.job = null;
    }

    /**
     * Sends the native helper the effects resources directory and a watermark name. When
     * VideoEditorPreferences reports the watermark on, the name depends on the device's ABIs;
     * otherwise it is empty. premiumChecker must be a VideoEditorPreferences, or the cast throws.
     */
    public final void updateWatermark() {
        EffectsHelper helper = this.effectsHelper;
        String absolutePath = mediaStorage.getEffectsResourcesDir().getAbsolutePath();
        String watermark;
        if (((VideoEditorPreferences) premiumChecker).isWatermarkOn2()) {
            Objects.requireNonNull(mediaStorage);
            // SUPPORTED_ABIS lists every ABI the device runs. For example, [arm64-v8a,
            // armeabi-v7a] gives wmark, while [armeabi-v7a, armeabi] gives watermark.png.
            watermark = kotlin.collections.ArraysKt.contains(Build.SUPPORTED_ABIS, "arm64-v8a") ? "wmark" : "watermark.png";
        } else {
            watermark = "";
        }
        helper.setResourcePaths(absolutePath, watermark);
    }

    public static final Logger2 logger;

    static {
        logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }
}
