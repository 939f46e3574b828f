package app.editor;

import android.graphics.Bitmap;

import androidx.lifecycle.g0_2;

import adjust.EffectsPresenter;
import adjust.ViewAction;
import app.editor.options.EditorOptionsModel;
import app.editor.options.EditorOptionsViewModelDelegate;
import app.editor.toolbar.ToolbarModel;
import app.editor.toolbar.ToolbarViewModelDelegate;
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
import jq.d0_2;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import ui.EffectsModel;
import ui.EffectsViewModelDelegate;
import ui.PanelItem;
import ui.ViewEvent;

/**
 * Single holder of editor state shared by every delegate interface it implements. Each getter
 * returns the same object on every call, so all delegates observe and update common state.
 */
public final class EditorStateHolder implements ToolbarViewModelDelegate.ToolbarDependencies,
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
        EffectViewModel.EffectHost2 {

    public final d0_2<Boolean> isLoading = ab.y_2.a(false);
    public final d0_2<Boolean> isSaving = ab.y_2.a(false);
    public d0_2<Bitmap> previewBitmapFlow = ab.y_2.a(null);
    public d0_2<Boolean> isMuted = ab.y_2.a(false);
    public boolean isReady = true;
    public boolean isCompleted;

    public boolean isPrepared;

    public final g0_2<ProgressModel> filterState =
            new g0_2<>(new ProgressModel(null, 1));

    @Override
    public d0_2<Boolean> getLoading2() {
        return isLoading;
    }

    @Override
    public d0_2<Boolean> getLoading() {
        return isSaving;
    }

    @Override
    public g0_2<ProgressModel> getProgress() {
        return filterState;
    }

    @Override
    public g0_2<MaskUiState> getMaskUiEvents() {
        // From here on, getter names often differ from the field they return. For example, mask UI
        // events live in volumeEvents and view events in playerEvents, so check the returned field
        // before changing either.
        return volumeEvents;
    }

    @Override
    public ObserverWrappingLiveData<ViewEvent> getViewEvents() {
        return playerEvents;
    }

    @Override
    public g0_2<EffectsModel> getEffectsState() {
        return playerState;
    }

    @Override
    public ObserverWrappingLiveData<app.editor3.ViewAction> getEvents() {
        return frameEvents;
    }

    @Override
    public g0_2<EditorOptionsModel> getOptionsState() {
        return textState;
    }

    @Override
    public g0_2<MaskSettingsModel> getContourSettings() {
        return volumeState;
    }

    @Override
    public ObserverWrappingLiveData<EditorEvent> getEvents2() {
        return saveEvents;
    }

    @Override
    public void setReady(boolean ready) {
        isReady = ready;
    }

    @Override
    public boolean isPreviewReady() {
        return getMediaType() == SourceType.IMG2VIDEO;
    }

    @Override
    public SourceType getMediaType() {
        return requestMode;
    }

    @Override
    public EditorScreen getCurrentTab() {
        return transitionType;
    }

    @Override
    public g0_2<BottomTabBarModel> getTabState() {
        return exportOptionsState;
    }

    @Override
    public d0_2<EditorScreen> getCurrentTabFlow() {
        return transitionTypeFlow;
    }

    @Override
    public Bitmap getSourceBitmap() {
        return previewBitmap;
    }

    @Override
    public boolean isTimelineAllowed() {
        return isCompleted;
    }

    @Override
    public d0_2<PanelItem> getPanelItem() {
        return editorConfig;
    }

    @Override
    public g0_2<TimelineModel> getState() {
        return audioState;
    }

    @Override
    public ObserverWrappingLiveData<TimelineUpdate> getProgressEvents() {
        return audioEvents;
    }

    @Override
    public ObserverWrappingLiveData<ViewAction> getAdjustActions() {
        return brushEvents;
    }

    @Override
    public ObserverWrappingLiveData<FilterAction> getFilterActions() {
        return stickerEvents;
    }

    @Override
    public ObserverWrappingLiveData<FilterEvent> getFilterEvents() {
        return speedEvents;
    }

    @Override
    public d0_2<Boolean> getRealTime() {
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
     * Insertion-ordered map returned directly by getMaskDataMap, so writes by callers change this
     * state.
     */
    public final Map<EffectId, Boolean> permissions = new LinkedHashMap<>();

    @Override
    public Map<EffectId, Boolean> getMaskDataMap() {
        return permissions;
    }

    public final ObserverWrappingLiveData<PlayerAction> overlayEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final g0_2<PlayerModel> overlayState =
            new g0_2<>(new PlayerModel(false, false, null, null, null, false, null, 127));

    public final ObserverWrappingLiveData<TimelineUpdate> audioEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final g0_2<TimelineModel> audioState =
            new g0_2<>(new TimelineModel(0, false, false, false, 0, 0L, 0L, false, 255));

    public final g0_2<EditorOptionsModel> textState =
            new g0_2<>(new EditorOptionsModel(false, false, false, false, 15));

    public final ObserverWrappingLiveData<ViewEvent> playerEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final g0_2<EffectsModel> playerState =
            new g0_2<>(new EffectsModel(false, false,
                    null, 7));

    public final ObserverWrappingLiveData<FilterAction> stickerEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final ObserverWrappingLiveData<ViewAction> brushEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final ObserverWrappingLiveData<app.editor2.OptionsEvent> effectEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final ObserverWrappingLiveData<EditorEvent> saveEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final g0_2<BottomTabBarModel> exportOptionsState =
            new g0_2<>(new BottomTabBarModel(null, null, false, 7));

    public final ObserverWrappingLiveData<TabState> exportOptionEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final g0_2<BottomToolbarModel> cropState =
            new g0_2<>(new BottomToolbarModel(null, false, false, 7));

    public final d0_2<EffectSettings> sourceFlow = ab.y_2.a(null);

    public final g0_2<FilterSettingsModel> speedState =
            new g0_2<>(new FilterSettingsModel(null, 0f, 3));

    public final ObserverWrappingLiveData<FilterEvent> speedEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final ObserverWrappingLiveData<SettingsEffect> transitionEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final g0_2<MaskSettingsModel> volumeState =
            new g0_2<>(new MaskSettingsModel(0f, null, 3));

    public final ObserverWrappingLiveData<MaskUiState> volumeEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final ObserverWrappingLiveData<UiState> miscEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final ObserverWrappingLiveData<app.editor3.ViewAction> frameEvents =
            new ObserverWrappingLiveData<>(null, 1);

    public final g0_2<ToolbarModel> exportState =
            new g0_2<>(new ToolbarModel(
                    false,
                    false,
                    false,
                    false,
                    false,
                    31));


    /**
     * setMode updates only this field; modeEvents, returned by getModeState, is a separate
     * LiveData and is not updated with it.
     */
    public MaskTool mode = MaskTool.AUTO;
    public boolean isInvert;
    public MaskData project;

    /**
     * No default value: this stays null until assigned, so getMediaType can return null.
     */
    public SourceType requestMode;
    public d0_2<PanelItem> editorConfig = ab.y_2.a(null);

    public ObserverWrappingLiveData<MaskTool> modeEvents =
            new ObserverWrappingLiveData<>(null, 1);

    /**
     * Separate from previewBitmapFlow: setBitmap updates only this field, and getSourceBitmap
     * reads it.
     */
    public Bitmap previewBitmap;
    /**
     * Stores the buffer passed to updateFrameBuffer by reference and hands the same object out
     * from getPreviewBuffer.
     */
    public ByteBuffer audioBuffer;
    /**
     * Backs getCurrentTab. setSelectedTab updates this field but not transitionTypeFlow, so the
     * two can differ.
     */
    public EditorScreen transitionType = EditorScreen.NONE;
    public d0_2<EditorScreen> transitionTypeFlow =
            ab.y_2.a(EditorScreen.NONE);

    @Override
    public ByteBuffer getPreviewBuffer() {
        return audioBuffer;
    }

    @Override
    public g0_2<BottomToolbarModel> getBottomToolbarState() {
        return cropState;
    }

    @Override
    public g0_2<FilterSettingsModel> getFilterSettings() {
        return speedState;
    }

    @Override
    public g0_2<ToolbarModel> getToolbarModel() {
        return exportState;
    }

    @Override
    public boolean isInvertMask() {
        return isInvert;
    }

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

    @Override
    public void setSelectedTab(EditorScreen selectedTab) {
        this.transitionType = selectedTab;
    }

    @Override
    public ObserverWrappingLiveData<UiState> getErrorEvents() {
        return miscEvents;
    }

    @Override
    public g0_2<MaskTool> getModeState() {
        return modeEvents;
    }

    @Override
    public MaskTool getMode() {
        return mode;
    }

    @Override
    public d0_2<Bitmap> getPreviewBitmap() {
        return previewBitmapFlow;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.previewBitmap = bitmap;
    }

    @Override
    public d0_2<EffectSettings> getPendingItems() {
        return sourceFlow;
    }

    @Override
    public void updateFrameBuffer(ByteBuffer byteBuffer) {
        this.audioBuffer = byteBuffer;
    }

    @Override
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
    public g0_2<PlayerModel> getOverlayState() {
        return overlayState;
    }
}
