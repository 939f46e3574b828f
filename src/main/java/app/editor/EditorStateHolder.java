/*
 * Shared editor state that many view-model delegates reach through the host interfaces it
 * implements. It owns the LiveData and StateFlow objects for loading, player, timeline, options,
 * effects, tab bar, toolbar, filter, mask and save streams, plus plain fields for the current
 * screen, mask, source type and preview frame. Most getters, and the alias fields near the end,
 * return one of these objects under another name, so a value posted through any name reaches every
 * observer of the others. Field names often don't match their contents; trace a field by the
 * getters that return it.
 */
package app.editor;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import adjust.EffectsPresenter;
import adjust.ViewAction;
import app.editor.options.EditorOptionsModel;
import app.editor.options.EditorOptionsViewModelDelegate;
import app.editor.toolbar.ToolbarModel;
import app.editor.toolbar.EditorToolbarViewModel;
import app.editor2.EditViewModelDelegate;
import app.editor3.EffectViewModel;
import app.effects2.EffectId;
import app.effects2.EffectSettings;
import app.effects2.SourceType;
import app.feature.filters.EffectsViewModel;
import app.feature.filters.FilterAction;
import app.filter.FilterEvent;
import app.filter.FilterSettingsModel;
import app.mask.MaskSettingsModel;
import app.mask.MaskSettingsViewModelDelegate;
import app.mask.MaskUiState;
import app.mask2.MaskData;
import app.player.PlayerAction;
import app.player.PlayerModel;
import app.player.PlayerViewModelDelegate;
import app.progress.ProgressModel;
import app.state.UiState;
import app.tabs.BottomTabBarModel;
import app.tabs.BottomTabBarViewModelDelegate;
import app.tabs.TabState;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.settings.EffectSettingsViewModelDelegate;
import app.ui.settings.SettingsEffect;
import app.ui.toolbar.BottomToolbarModel;
import editor.EditorScreen;
import editor.MaskTool;
import editor.timeline.TimelineModel;
import editor.timeline.TimelineUpdate;
import editor.timeline.TimelineViewModelDelegate;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import ui.EffectsModel;
import ui.EffectsViewModelDelegate;
import ui.PanelItem;
import ui.ViewEvent;

public final class EditorStateHolder implements EditorToolbarViewModel.ToolbarDependencies,
        PlayerViewModelDelegate.PlayerCallbacks,
        EditorOptionsViewModelDelegate.EditorHost,
        TimelineViewModelDelegate.Host,
        EffectsViewModelDelegate.ViewModelHost,
        EffectsViewModel.EditorHost,
        BottomTabBarViewModelDelegate.Host,
        EffectSettingsViewModelDelegate.Dependencies,
        MaskSettingsViewModelDelegate.MaskSettingsHost,
        EffectsPresenter.Host,
        EditViewModelDelegate.Host,
        SaveVideoViewModelDelegate.ViewModelHost,
        EffectViewModel.EffectHost {

    /**
     * Exposed as getLoading2, isLoading() and the loadingEvent alias; getLoading returns isSaving
     * instead.
     */
    public final MutableStateFlow<Boolean> isLoading = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<Boolean> isSaving = StateFlowKt.MutableStateFlow(false);
    /**
     * Preview bitmaps for getPreviewBitmap and frameBitmap; separate from the previewBitmap field
     * that setBitmap writes, so setting one does not update the other.
     */
    public MutableStateFlow<Bitmap> previewBitmapFlow = StateFlowKt.MutableStateFlow(null);
    /**
     * Returned by getRealTime; starts false.
     */
    public MutableStateFlow<Boolean> isMuted = StateFlowKt.MutableStateFlow(false);
    /**
     * Starts true, unlike the other flags, and is changed through setReady.
     */
    public boolean isReady = true;
    /**
     * Defaults to false, so isTimelineAllowed reports false until something sets this public
     * field.
     */
    public boolean isCompleted;

    /**
     * Backs isManualSave and isSegmentationActive; setSegmentationEnabled and
     * setSegmentationActive both write it.
     */
    public boolean isPrepared;

    /**
     * Progress state handed out by getProgress.
     */
    public final MutableLiveData<ProgressModel> filterState =
            new MutableLiveData<>(new ProgressModel(null, 1));

    @Override
    public MutableStateFlow<Boolean> getLoading2() {
        return isLoading;
    }

    /**
     * Returns isSaving, so getLoading and getLoading2 are two different flows.
     */
    @Override
    public MutableStateFlow<Boolean> getLoading() {
        return isSaving;
    }

    @Override
    public MutableLiveData<ProgressModel> getProgress() {
        return filterState;
    }

    /**
     * Declared as MutableLiveData but returns the ObserverWrappingLiveData volumeEvents, the same
     * object as maskUiState() and the maskUiState alias.
     */
    public MutableLiveData<MaskUiState> getMaskUiEvents() {
        return volumeEvents;
    }

    @Override
    public ObserverWrappingLiveData<ViewEvent> getViewEvents() {
        return playerEvents;
    }

    @Override
    public MutableLiveData<EffectsModel> getEffectsState() {
        return playerState;
    }

    @Override
    public ObserverWrappingLiveData<app.editor3.ViewAction> getEvents() {
        return frameEvents;
    }

    @Override
    public MutableLiveData<EditorOptionsModel> getOptionsState() {
        return textState;
    }

    public MutableLiveData<MaskSettingsModel> getContourSettings() {
        return volumeState;
    }

    @Override
    public ObserverWrappingLiveData<EditorEvent> getEvents2() {
        return saveEvents;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    /**
     * True only for IMG2VIDEO; while requestMode is null, or any other type, this is false.
     */
    @Override
    public boolean isPreviewReady() {
        return getMediaType() == SourceType.IMG2VIDEO;
    }

    @Override
    public SourceType getMediaType() {
        return requestMode;
    }

    /**
     * Reads the plain transitionType field that setSelectedTab writes; setSelectedTab does not
     * touch transitionTypeFlow, which getCurrentTabFlow returns, so the two can disagree.
     */
    @Override
    public EditorScreen getCurrentTab() {
        return transitionType;
    }

    @Override
    public MutableLiveData<BottomTabBarModel> getTabState() {
        return exportOptionsState;
    }

    @Override
    public MutableStateFlow<EditorScreen> getCurrentTabFlow() {
        return transitionTypeFlow;
    }

    /**
     * Returns the previewBitmap field set by setBitmap, not the latest value of previewBitmapFlow.
     */
    @Override
    public Bitmap getSourceBitmap() {
        return previewBitmap;
    }

    @Override
    public boolean isTimelineAllowed() {
        return isCompleted;
    }

    public MutableStateFlow<PanelItem> getPanelItem() {
        return editorConfig;
    }

    @Override
    public MutableLiveData<TimelineModel> getState() {
        return audioState;
    }

    @Override
    public ObserverWrappingLiveData<TimelineUpdate> getProgressEvents() {
        return audioEvents;
    }

    public ObserverWrappingLiveData<ViewAction> getAdjustActions() {
        return brushEvents;
    }

    @Override
    public ObserverWrappingLiveData<FilterAction> getFilterActions() {
        return stickerEvents;
    }

    public ObserverWrappingLiveData<FilterEvent> getFilterEvents() {
        return speedEvents;
    }

    @Override
    public MutableStateFlow<Boolean> getRealTime() {
        return isMuted;
    }

    @Override
    public ObserverWrappingLiveData<SettingsEffect> getToasts() {
        return transitionEvents;
    }

    @Override
    public ObserverWrappingLiveData<app.editor2.OptionsEvent> getOptionsEvents() {
        return effectEvents;
    }

    /**
     * Insertion-ordered, so iteration follows the order ids were first put; getMaskDataMap,
     * effectStates and getEffectStates return this same map, so a change through one is seen
     * through all.
     */
    public final Map<EffectId, Boolean> permissions = new LinkedHashMap<>();

    @Override
    public Map<EffectId, Boolean> getMaskDataMap() {
        return permissions;
    }

    /**
     * Player actions shared by getPlayerActions, getActionStream, playerCommands, playerActions
     * and the playerAction alias.
     */
    public final ObserverWrappingLiveData<PlayerAction> overlayEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Player state behind getOverlayState, playerModel() and the playerModel alias.
     */
    public final MutableLiveData<PlayerModel> overlayState =
            new MutableLiveData<>(new PlayerModel(false, false, null, null, null, false, null, 127));

    /**
     * Timeline updates behind getProgressEvents, getTimelineUpdates and the timelineUpdate alias.
     */
    public final ObserverWrappingLiveData<TimelineUpdate> audioEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Timeline state behind getState, timelineModel(), getTimelineModel and the timelineModel
     * alias.
     */
    public final MutableLiveData<TimelineModel> audioState =
            new MutableLiveData<>(new TimelineModel(0, false, false, false, 0, 0L, 0L, false, 255));

    /**
     * Options state returned by getOptionsState.
     */
    public final MutableLiveData<EditorOptionsModel> textState =
            new MutableLiveData<>(new EditorOptionsModel(false, false, false, false, 15));

    /**
     * View events behind getViewEvents and the viewEvent alias.
     */
    public final ObserverWrappingLiveData<ViewEvent> playerEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Effects state behind getEffectsState and the effectsModel alias.
     */
    public final MutableLiveData<EffectsModel> playerState =
            new MutableLiveData<>(new EffectsModel(false, false,
                    null, 7));

    /**
     * Filter actions behind getFilterActions and the filterAction alias.
     */
    public final ObserverWrappingLiveData<FilterAction> stickerEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Adjust view actions behind getAdjustActions, getActions and the viewAction alias.
     */
    public final ObserverWrappingLiveData<ViewAction> brushEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Options events behind getOptionsEvents and the optionsEvent alias.
     */
    public final ObserverWrappingLiveData<app.editor2.OptionsEvent> effectEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * EditorEvent stream behind getEvents2.
     */
    public final ObserverWrappingLiveData<EditorEvent> saveEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Bottom tab bar state behind getTabState and the bottomTabBarModel alias.
     */
    public final MutableLiveData<BottomTabBarModel> exportOptionsState =
            new MutableLiveData<>(new BottomTabBarModel(null, null, false, 7));

    /**
     * Tab events behind getEventChannel and the tabState alias.
     */
    public final ObserverWrappingLiveData<TabState> exportOptionEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Bottom toolbar state behind getBottomToolbarState, getSegmentState, bottomToolbar() and the
     * bottomToolbarModel alias.
     */
    public final MutableLiveData<BottomToolbarModel> cropState =
            new MutableLiveData<>(new BottomToolbarModel(null, false, false, 7));

    /**
     * Effect settings flow, starting null, behind getPendingItems.
     */
    public final MutableStateFlow<EffectSettings> sourceFlow = StateFlowKt.MutableStateFlow(null);

    /**
     * Filter settings behind getFilterSettings, getSettingsState and the filterSettingsModel
     * alias.
     */
    public final MutableLiveData<FilterSettingsModel> speedState =
            new MutableLiveData<>(new FilterSettingsModel(null, 0f, 3));

    /**
     * Filter events behind getFilterEvents, getSliderEvents and the filterEvent alias.
     */
    public final ObserverWrappingLiveData<FilterEvent> speedEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Settings effects behind getToasts and the settingsEffect alias.
     */
    public final ObserverWrappingLiveData<SettingsEffect> transitionEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Mask settings behind getContourSettings, maskSettings() and the maskSettingsModel alias.
     */
    public final MutableLiveData<MaskSettingsModel> volumeState =
            new MutableLiveData<>(new MaskSettingsModel(0f, null, 3));

    /**
     * Mask UI events behind getMaskUiEvents, maskUiState() and the maskUiState alias.
     */
    public final ObserverWrappingLiveData<MaskUiState> volumeEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * UI state events behind getErrorEvents and the uiState alias.
     */
    public final ObserverWrappingLiveData<UiState> miscEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * The app.editor3 ViewAction events behind getEvents; distinct from brushEvents, which carries
     * the adjust ViewAction type.
     */
    public final ObserverWrappingLiveData<app.editor3.ViewAction> frameEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Toolbar state behind getToolbarModel.
     */
    public final MutableLiveData<ToolbarModel> exportState =
            new MutableLiveData<>(new ToolbarModel(
                    false,
                    false,
                    false,
                    false,
                    false,
                    31));


    /**
     * Current mask tool, starting AUTO; setMode changes only this field, while setMaskTool also
     * posts to modeEvents.
     */
    public MaskTool mode = MaskTool.AUTO;
    public boolean isInvert;
    /**
     * Mask stored by setMaskSelection and read by getMask and currentMask; null until set.
     */
    public MaskData project;

    /**
     * Source type read by getMediaType and its aliases; null until assigned, which isPreviewReady
     * treats as not IMG2VIDEO.
     */
    public SourceType requestMode;
    /**
     * PanelItem flow, starting null, behind getPanelItem, getSelectedPanelItem, selectedItem and
     * getInvertMaskState.
     */
    public MutableStateFlow<PanelItem> editorConfig = StateFlowKt.MutableStateFlow(null);

    /**
     * Mask tool LiveData behind getModeState and maskTool(); setMaskTool posts here with setValue,
     * which LiveData requires on the main thread.
     */
    public ObserverWrappingLiveData<MaskTool> modeEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public Bitmap previewBitmap;
    /**
     * Buffer written by updateFrameBuffer and returned by getPreviewBuffer.
     */
    public ByteBuffer audioBuffer;
    /**
     * Plain current screen for getCurrentTab and setSelectedTab, starting NONE like
     * transitionTypeFlow.
     */
    public EditorScreen transitionType = EditorScreen.NONE;
    /**
     * Not final, yet the screenFlow alias copies it at construction: replacing this field would
     * leave screenFlow on the old flow while getUiState, currentScreen and the other getters
     * return the new one.
     */
    public MutableStateFlow<EditorScreen> transitionTypeFlow =
            StateFlowKt.MutableStateFlow(EditorScreen.NONE);

    @Override
    public ByteBuffer getPreviewBuffer() {
        return audioBuffer;
    }

    public MutableLiveData<BottomToolbarModel> getBottomToolbarState() {
        return cropState;
    }

    public MutableLiveData<FilterSettingsModel> getFilterSettings() {
        return speedState;
    }

    @Override
    public MutableLiveData<ToolbarModel> getToolbarModel() {
        return exportState;
    }

    @Override
    public boolean isInvertMask() {
        return isInvert;
    }

    /**
     * Plain field write read back by isInvertMask; no flow or LiveData carries the value.
     */
    @Override
    public void setInvertMask(boolean active) {
        isInvert = active;
    }

    @Override
    public boolean isManualSave() {
        return isPrepared;
    }

    @Override
    public void setSegmentationEnabled(boolean active) {
        isPrepared = active;
    }

    @Override
    public void setMaskSelection(MaskData maskSelection) {
        this.project = maskSelection;
    }

    @Override
    public MaskData getMask() {
        return this.project;
    }

    /**
     * Writes only the field; collectors of transitionTypeFlow see no change.
     */
    @Override
    public void setSelectedTab(EditorScreen selectedTab) {
        this.transitionType = selectedTab;
    }

    @Override
    public ObserverWrappingLiveData<UiState> getErrorEvents() {
        return miscEvents;
    }

    /**
     * Returns modeEvents, the same object maskTool() returns.
     */
    @Override
    public MutableLiveData<MaskTool> getModeState() {
        return modeEvents;
    }

    @Override
    public MaskTool getMode() {
        return mode;
    }

    @Override
    public MutableStateFlow<Bitmap> getPreviewBitmap() {
        return previewBitmapFlow;
    }

    /**
     * Writes only the field; collectors of previewBitmapFlow see nothing.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        this.previewBitmap = bitmap;
    }

    @Override
    public MutableStateFlow<EffectSettings> getPendingItems() {
        return sourceFlow;
    }

    @Override
    public void updateFrameBuffer(ByteBuffer byteBuffer) {
        this.audioBuffer = byteBuffer;
    }

    /**
     * Unlike setMaskTool, observers of modeEvents are not told.
     */
    public void setMode(MaskTool mode) {
        this.mode = mode;
    }

    @Override
    public ObserverWrappingLiveData<TabState> getEventChannel() {
        return exportOptionEvents;
    }

    @Override
    public ObserverWrappingLiveData<PlayerAction> getPlayerActions() {
        return overlayEvents;
    }

    @Override
    public MutableLiveData<PlayerModel> getOverlayState() {
        return overlayState;
    }

    /** The current screen as a flow, under the name the toolbar, tab bar and player delegates read. */
    public MutableStateFlow<EditorScreen> getUiState() {
        return transitionTypeFlow;
    }

    /** The player actions under the name the delegates read. */
    public ObserverWrappingLiveData<PlayerAction> getActionStream() {
        return overlayEvents;
    }

    public boolean isReady() {
        return isReady;
    }

    /*
     * The same state objects under the names MasterViewModel reads them by (each alias is the
     * very object of the field it names, so writes through either name are seen by both).
     */
    public final MutableLiveData<BottomTabBarModel> bottomTabBarModel = exportOptionsState;
    /**
     * Field initializers run top to bottom, so each alias must stay below the field it copies;
     * placed above it, the alias would capture null.
     */
    public final MutableLiveData<BottomToolbarModel> bottomToolbarModel = cropState;
    public final MutableLiveData<EffectsModel> effectsModel = playerState;
    public final ObserverWrappingLiveData<FilterAction> filterAction = stickerEvents;
    public final ObserverWrappingLiveData<FilterEvent> filterEvent = speedEvents;
    public final MutableLiveData<FilterSettingsModel> filterSettingsModel = speedState;
    public final MutableStateFlow<Boolean> loadingEvent = isLoading;
    public final MutableLiveData<MaskSettingsModel> maskSettingsModel = volumeState;
    public final ObserverWrappingLiveData<MaskUiState> maskUiState = volumeEvents;
    public final ObserverWrappingLiveData<app.editor2.OptionsEvent> optionsEvent = effectEvents;
    public final ObserverWrappingLiveData<PlayerAction> playerAction = overlayEvents;
    public final MutableLiveData<PlayerModel> playerModel = overlayState;
    public final ObserverWrappingLiveData<SettingsEffect> settingsEffect = transitionEvents;
    public final ObserverWrappingLiveData<TabState> tabState = exportOptionEvents;
    public final MutableLiveData<TimelineModel> timelineModel = audioState;
    public final ObserverWrappingLiveData<TimelineUpdate> timelineUpdate = audioEvents;
    public final ObserverWrappingLiveData<UiState> uiState = miscEvents;
    public final ObserverWrappingLiveData<ViewAction> viewAction = brushEvents;
    public final ObserverWrappingLiveData<ViewEvent> viewEvent = playerEvents;
    public final MutableStateFlow<EditorScreen> screenFlow = transitionTypeFlow;

    /*
     * Getters under the names the delegates' Host interfaces declare (each returns the state
     * object of the getter named in its comment).
     */

    /** = getAdjustActions(). */
    public ObserverWrappingLiveData<ViewAction> getActions() {
        return brushEvents;
    }

    /** = getBottomToolbarState(). */
    public MutableLiveData<BottomToolbarModel> getSegmentState() {
        return cropState;
    }

    /** = getMediaType(). */
    public SourceType getSourceType() {
        return getMediaType();
    }

    /** = getMediaType(). */
    public SourceType sourceType() {
        return getMediaType();
    }

    /** = getFilterEvents(). */
    public ObserverWrappingLiveData<FilterEvent> getSliderEvents() {
        return speedEvents;
    }

    /** = getFilterSettings(). */
    public MutableLiveData<FilterSettingsModel> getSettingsState() {
        return speedState;
    }

    /** = getPanelItem(). */
    /** = getInvertMaskState(); settles the effects and effect settings Hosts' default getSelectedPanelItem(). */
    public MutableStateFlow<PanelItem> getSelectedPanelItem() {
        return editorConfig;
    }

    /** = getInvertMaskState(); settles the effects and effect settings Hosts' default selectedItem(). */
    public MutableStateFlow<PanelItem> selectedItem() {
        return editorConfig;
    }

    /**
     * Returns the PanelItem flow editorConfig, not the invert flag, which isInvertMask reads.
     */
    public MutableStateFlow<PanelItem> getInvertMaskState() {
        return editorConfig;
    }

    /** = getOverlayState(). */
    public MutableLiveData<PlayerModel> playerModel() {
        return overlayState;
    }

    /** = getBottomToolbarState(). */
    public MutableLiveData<BottomToolbarModel> bottomToolbar() {
        return cropState;
    }

    /** = getMaskUiEvents(). */
    public MutableLiveData<MaskUiState> maskUiState() {
        return volumeEvents;
    }

    /** = getContourSettings(). */
    public MutableLiveData<MaskSettingsModel> maskSettings() {
        return volumeState;
    }

    /** = getCurrentTabFlow(). */
    public MutableStateFlow<EditorScreen> editorScreen() {
        return transitionTypeFlow;
    }

    /** = getPlayerActions(). */
    /** = getPlayerActions(); settles the player and filters Hosts' default playerCommands(). */
    public ObserverWrappingLiveData<PlayerAction> playerCommands() {
        return getPlayerActions();
    }

    /**
     * Same overlayEvents object as getPlayerActions and playerCommands.
     */
    public ObserverWrappingLiveData<PlayerAction> playerActions() {
        return overlayEvents;
    }

    /** = getMaskDataMap(). */
    public Map<EffectId, Boolean> effectStates() {
        return permissions;
    }

    /** = getPreviewBitmap(). */
    public MutableStateFlow<Bitmap> frameBitmap() {
        return previewBitmapFlow;
    }

    /** = getLoading2(). */
    public MutableStateFlow<Boolean> isLoading() {
        return isLoading;
    }

    /** = isManualSave(). */
    public boolean isSegmentationActive() {
        return isPrepared;
    }

    /** = setSegmentationEnabled(boolean). */
    public void setSegmentationActive(boolean active) {
        isPrepared = active;
    }

    /** = getModeState(). */
    public MutableLiveData<MaskTool> maskTool() {
        return modeEvents;
    }

    /** Whether the user changed the mask by hand (add/erase) in the last mask session. */
    public boolean maskEdited;

    /**
     * Plain write; no observer is told.
     */
    public void setMaskEdited(boolean edited) {
        maskEdited = edited;
    }

    /** Sets the mask tool and tells the observers of maskTool() (the mask settings list). */
    public void setMaskTool(MaskTool tool) {
        mode = tool;
        modeEvents.setValue(tool);
    }

    /** = getMode(). */
    public MaskTool currentMaskTool() {
        return mode;
    }

    /** = getMask(). */
    public MaskData currentMask() {
        return project;
    }

    /** = getState(); also settles the two Hosts' default timelineModel() (timeline and edit delegates). */
    public MutableLiveData<TimelineModel> timelineModel() {
        return audioState;
    }

    /** = getUiState(); settles the Hosts' default currentScreen() (adjust, edit and tab bar delegates). */
    public MutableStateFlow<EditorScreen> currentScreen() {
        return transitionTypeFlow;
    }

    /** = getUiState(); settles the Hosts' default screen() (filters and tab bar delegates). */
    public MutableStateFlow<EditorScreen> screen() {
        return transitionTypeFlow;
    }

    /*
     * The options delegate's host members (EditorOptionsViewModelDelegate.EditorHost); the first two
     * also settle the timeline delegate Host's defaults of the same names.
     */
    public ObserverWrappingLiveData<TimelineUpdate> getTimelineUpdates() {
        return audioEvents;
    }

    public MutableLiveData<TimelineModel> getTimelineModel() {
        return audioState;
    }

    /**
     * Delegates to isPreviewReady, so true only for IMG2VIDEO sources.
     */
    public boolean getPreviewReady() {
        return isPreviewReady();
    }

    /**
     * Same map as getMaskDataMap and effectStates.
     */
    public Map<EffectId, Boolean> getEffectStates() {
        return permissions;
    }
}
