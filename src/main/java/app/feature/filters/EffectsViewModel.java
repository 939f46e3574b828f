/*
 * Runs the filters panel of the editor. It loads the filter list through the repository, publishes
 * it as live data, and keeps each row's selected and applied flags and the "no filters" row in
 * step with the timeline's current effect and the user's pick. Attaching posts Confirm, clears the
 * preview bitmap and refreshes the rows, and detaching sends Cancel. loadFilters is a continuation
 * state machine: it fetches filters on the repository's io context, publishes rows with empty
 * thumbnails, then waits for previews and publishes again before refreshing the flags. The
 * constructor builds the observers for panel, slider, toolbar, player and navigation events, and
 * many fields are aliases that hold the same objects under a second name.
 */
package app.feature.filters;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.editor.AttachmentObservable;
import app.editor.EditorUiFactory;
import ui.EffectsModel;
import app.effects2.FilterName;
import app.effects2.SourceType;
import app.effects2.FilterSetting;
import app.effects2.VideoFilterInfo;
import app.filter.FilterEvent;
import app.filter.FilterSettingsModel;
import app.filter.SliderViewModel;
import app.logger.Logger2;
import app.player.PlayerAction;
import app.player.PlayerModel;
import app.player.PlayerView2;
import app.projects.FiltersPreviewGenerator;
import app.storage.EditorPanelEvents;
import app.text.Destination;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.toolbar.BottomToolbarController;
import app.ui.toolbar.BottomToolbarModel;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import editor.EditorScreen;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.filters2.FilterRepository;
import livedata.LiveDataExtKt;
import kotlinx.coroutines.Job;
import th.TimelineEditor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EffectsViewModel extends AttachmentObservable {
    public static final Logger2 LOG = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /**
     * The filter the user picked last, with its pending setting already merged in by
     * FilterObserver, or null after a clear. refreshItems compares row ids with its id.
     */
    public FilterItem.Filter selectedFilter;
    public Job task;
    /** The view model's scope, set by the editor screen before the first filters load. */
    public kotlinx.coroutines.CoroutineScope scope;
    /**
     * Supplies every live data and flow this view model writes to: filter actions, player actions,
     * preview bitmap, slider, settings, toolbar and screen state.
     */
    public final EditorHost host;
    public final FilterRepository filterRepository;
    /**
     * Its currentEffect holds the effect applied on the timeline. emitSelection, refreshItems and
     * FilterObserver read it, and a clear sets it to null.
     */
    public final TimelineEditor filterSettings;
    public final EditorUiFactory editorState;
    /**
     * Produces the preview thumbnails that the second stage of loadFilters waits for.
     */
    public final FiltersPreviewGenerator effectSource;
    public final EditorPanelEvents colorHelper;
    /** Members under the names the filters panel's observers read. */
    public static final Logger2 logger = LOG;
    /**
     * Same instance as filterSettings.
     */
    public final TimelineEditor timeline;
    /**
     * analytics and intensityStore are the same instance as colorHelper.
     */
    public final EditorPanelEvents analytics;
    public final EditorPanelEvents intensityStore;
    /**
     * Maps each filter's id string to its info. It starts empty and is replaced as a whole on each
     * load, and when two filters share an id the later one wins.
     */
    public Map<String, VideoFilterInfo> settingsByFilterId;
    /**
     * The row list. filtersLiveData and filterItems are read-only views of this same object, so
     * observers of either see each setValue.
     */
    public final MutableLiveData<List<FilterItem>> filtersState;
    public final LiveData<List<FilterItem>> filtersLiveData;
    /**
     * Holds the setting per filter id. FilterObserver reads it with the filter's own setting as
     * fallback and empties it when filters are cleared.
     */
    public final Map<String, FilterSetting> pendingSettings;
    /**
     * The numbers passed to the observer constructors pick the branch inside each observer class.
     * FilterObserver with id 0 handles panel events, and with id 1 it falls to its Destination
     * branch.
     */
    public final Observer<FilterViewModel.Event> filterEventObserver;
    public final Observer<SliderViewModel.SliderEvent> stateObserver;
    public final Observer<BottomToolbarController.BottomToolbarState> noticeObserver;
    public final Observer<PlayerView2.PlayerEvent> previewObserver;
    public final Observer<Destination> actionObserver;
    /** The list and the observers under the names the editor's master view model reads. */
    public final LiveData<List<FilterItem>> filterItems;
    public final Observer<FilterViewModel.Event> filterObserver;
    public final Observer<SliderViewModel.SliderEvent> sliderEventObserver;
    public final Observer<BottomToolbarController.BottomToolbarState> bottomToolbarStateObserver;
    public final Observer<PlayerView2.PlayerEvent> playerEventObserver;
    public final Observer<Destination> destinationObserver;

    @Override
    public void onAttached() {
        Objects.requireNonNull(LOG);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        // Tells the host the panel has opened before the preview bitmap is cleared and the rows
        // are refreshed.
        this.host.getFilterActions().postValue(FilterAction.Confirm.INSTANCE);
        this.host.getPreviewBitmap().setValue(null);
        // Recomputes the flags so the rows match whatever effect is already applied when the panel
        // opens.
        this.refreshItems();
    }

    @Override
    public void onDetached() {
        Objects.requireNonNull(LOG);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        // The only host write on detach. Selection and effect state are left as they are.
        this.host.getFilterActions().setValue(FilterAction.Cancel.INSTANCE);
    }

    /**
     * Sends the applied effect to the player, or stops playback when none is applied. For example,
     * an effect with setting value 0.5 becomes ApplyFilter(its id, 0.5).
     */
    public final void emitSelection() {
        ObserverWrappingLiveData actionStream = this.host.getActionStream();
        VideoFilterInfo value = this.filterSettings.currentEffect.getValue();
        actionStream.setValue(value != null
                ? new PlayerAction.ApplyFilter(value.id, value.setting.value)
                : PlayerAction.Stop.INSTANCE);
    }

    /**
     * Stores the collaborators, creates the empty list state and the observers, and then points
     * each alias field at the same instance as its counterpart.
     */
    public EffectsViewModel(
            EffectsViewModel.EditorHost host,
            FilterRepository filterRepository,
            TimelineEditor filterSettings,
            EditorUiFactory editorState,
            FiltersPreviewGenerator effectSource,
            EditorPanelEvents colorHelper) {
        this.host = host;
        this.filterRepository = filterRepository;
        this.filterSettings = filterSettings;
        this.editorState = editorState;
        this.effectSource = effectSource;
        this.colorHelper = colorHelper;
        this.timeline = filterSettings;
        this.analytics = colorHelper;
        this.intensityStore = colorHelper;
        this.settingsByFilterId = MapsKt.emptyMap();
        this.filtersState = new MutableLiveData<>();
        this.filtersLiveData = this.filtersState;
        this.pendingSettings = new LinkedHashMap<>();
        this.filterEventObserver = new FilterObserver(this, 0);
        this.stateObserver = new FilterSliderObserver(this, 15);
        this.noticeObserver = new FilterToolbarObserver(this, 14);
        this.previewObserver = new FilterPlayerObserver(this, 16);
        this.actionObserver = new FilterObserver(this, 1);
        this.filterItems = this.filtersLiveData;
        this.filterObserver = this.filterEventObserver;
        this.sliderEventObserver = this.stateObserver;
        this.bottomToolbarStateObserver = this.noticeObserver;
        this.playerEventObserver = this.previewObserver;
        this.destinationObserver = this.actionObserver;
    }

    /** refreshItems and emitSelection under the names the filters panel's toolbar observer calls. */
    public final void updateFilters() {
        refreshItems();
    }

    /**
     * Same as emitSelection.
     */
    public final void updatePreview() {
        emitSelection();
    }

    /**
     * Rebuilds every row's flags from selectedFilter and the current effect. It runs after each
     * load, selection and clear so that the adapter's diff sees the changes.
     */
    public final void refreshItems() {
        // Marks the selected and the applied filter and enables "no filters" while one is in use
        final class ItemsUpdater extends Lambda implements Function1 {
            @Override
            public Object invoke(Object items) {
                Iterable iterable = (List) items;
                EffectsViewModel viewModel = EffectsViewModel.this;
                // Presizes to the list's size, or to 10 when the input is not a collection.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (FilterItem item : (Iterable<FilterItem>) iterable) {
                    FilterItem updated;
                    if (item instanceof FilterItem.Filter) {
                        String itemId = item.getId();
                        FilterItem.Filter selected = viewModel.selectedFilter;
                        String appliedId = null;
                        // Compares in a null-safe way, so with no selection and a non-null row id
                        // the row is not selected.
                        boolean isSelected = Intrinsics.areEqual(itemId, selected != null ? selected.id : null);
                        String sameItemId = item.getId();
                        VideoFilterInfo currentEffect = viewModel.filterSettings.currentEffect.getValue();
                        if (currentEffect != null) {
                            FilterName currentId = currentEffect.id;
                            if (currentId != null) {
                                appliedId = currentId.getValue();
                            }
                        }
                        boolean isApplied = Intrinsics.areEqual(sameItemId, appliedId);
                        // Mask 207 (0xCF) keeps id, name, setting, isNew, thumbnail and
                        // videoFilterId and takes isSelected and isApplied from the arguments.
                        // Both branches therefore yield the same flags: false and false when
                        // neither holds.
                        updated = !isSelected && !isApplied
                                ? FilterItem.Filter.copy((FilterItem.Filter) item, null, null, null, false, false,
                                        false, null, null, 207)
                                : FilterItem.Filter.copy((FilterItem.Filter) item, null, null, null, false,
                                        isSelected, isApplied, null, null, 207);
                    } else {
                        // FilterItem has exactly two subclasses, and any other type throws.
                        if (!(item instanceof FilterItem.NoFilters)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        FilterItem.NoFilters noFilters = (FilterItem.NoFilters) item;
                        // Enables the clear row only while a filter is picked or an effect is
                        // applied. With neither, the row is rendered disabled.
                        boolean isEnabled = viewModel.selectedFilter != null
                                || viewModel.filterSettings.currentEffect.getValue() != null;
                        String noFiltersId = noFilters.id;
                        updated = new FilterItem.NoFilters(noFiltersId, isEnabled);
                    }
                    list.add(updated);
                }
                return list;
            }

            public ItemsUpdater() {
                super(1);
            }
        }
        // Hands the mapping to the live-data helper, which replaces the list's value with the
        // mapped rows.
        LiveDataExtKt.updateValue(this.filtersState, new ItemsUpdater());
    }

    /**
     * Loads the available filters, publishes them, then publishes them again with their preview thumbnails
     */
    public final Object loadFilters(Continuation<? super Unit> continuation) {
        // When resumed, invokeSuspend passes its own continuation back in, so the saved label and
        // locals are reused. A first call wraps the caller's continuation.
        LoadFiltersContinuation state = continuation instanceof LoadFiltersContinuation
                ? (LoadFiltersContinuation) continuation : new LoadFiltersContinuation(continuation);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = state.result;
        // Label 0 is the first entry. The label is advanced before each possible suspension so the
        // next resume lands in the right branch.
        if (state.label == 0) {
            ResultKt.throwOnFailure(result);
            SourceType sourceType = this.host.sourceType();
            state.label = 1;
            // Runs the repository load on its io context with the host's source type. A suspension
            // returns the COROUTINE_SUSPENDED marker to the caller, and the list then arrives
            // through invokeSuspend in the label 1 branch.
            result = BuildersKt.withContext(this.filterRepository.source.io,
                    (Function2<CoroutineScope, Continuation<? super List<VideoFilterInfo>>, Object>) (scope, c) -> this.filterRepository.loadFilters(sourceType), state);
            if (result == suspended) {
                return suspended;
            }
        } else if (state.label == 1) {
            ResultKt.throwOnFailure(result);
        } else if (state.label == 2) {
            ResultKt.throwOnFailure(result);
            publishPreviews(state.initItems, (Map<FilterName, String>) result);
            return Unit.INSTANCE;
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        List<VideoFilterInfo> infos = (List<VideoFilterInfo>) result;
        // Builds the id lookup and the FilterName list in the same order as the loaded infos.
        Map<String, VideoFilterInfo> byId = new LinkedHashMap<>();
        List<FilterName> ids = new ArrayList<>();
        for (VideoFilterInfo info : infos) {
            byId.put(info.id.getValue(), info);
            ids.add(info.id);
        }
        this.settingsByFilterId = byId;

        List<FilterItem> initItems = new ArrayList<>();
        // The clear row always comes first and starts disabled until refreshItems decides
        // otherwise.
        initItems.add(new FilterItem.NoFilters("no_filter", false));
        for (VideoFilterInfo info : infos) {
            initItems.add(new FilterItem.Filter(info.id.getValue(), info.displayName, info.setting, info.isNew, false, false,
                    "", info.id)); // placeholder thumbnail
        }
        // Publishes the rows right away so the panel fills before thumbnails exist.
        this.filtersState.setValue(initItems);

        // Saves the rows and sets label 2 before calling the generator, so a suspended call
        // resumes into the label 2 branch with them.
        state.initItems = initItems;
        state.label = 2;
        result = this.effectSource.generateFiltersPreviews(ids, state);
        if (result == suspended) {
            return suspended;
        }
        // Path taken when the generator returns without suspending.
        publishPreviews(initItems, (Map<FilterName, String>) result);
        return Unit.INSTANCE;
    }

    /**
     * Attaches thumbnails by filter id string, using an empty string for filters without a
     * preview. It then refreshes flags, because the rows it rebuilds from still carry the false
     * flags from loading.
     */
    private void publishPreviews(List<FilterItem> initItems, Map<FilterName, String> previews) {
        Map<String, String> thumbnailModels = new LinkedHashMap<>();
        for (Map.Entry<FilterName, String> entry : previews.entrySet()) {
            thumbnailModels.put(entry.getKey().getValue(), entry.getValue());
        }
        List<FilterItem> updated = new ArrayList<>();
        for (FilterItem item : initItems) {
            if (item instanceof FilterItem.Filter) {
                FilterItem.Filter filter = (FilterItem.Filter) item;
                String thumbnail = thumbnailModels.get(filter.id);
                updated.add(new FilterItem.Filter(filter.id, filter.name, filter.setting, filter.isNew, filter.isSelected,
                        filter.isApplied, thumbnail != null ? thumbnail : "", filter.videoFilterId));
            } else {
                updated.add(item);
            }
        }
        this.filtersState.setValue(updated);
        this.refreshItems();
    }

    /**
     * Keeps the state of loadFilters across suspensions: the resume result, the branch label and
     * the published rows.
     */
    private final class LoadFiltersContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public List<FilterItem> initItems;

        LoadFiltersContinuation(Continuation<? super Unit> completion) {
            super((Continuation<Object>) completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            this.result = result;
            return EffectsViewModel.this.loadFilters(this);
        }
    }

    /**
     * Implemented by the editor screen's side. The default methods are only second names for the
     * getters above.
     */
    public interface EditorHost {
        ObserverWrappingLiveData<FilterAction> getFilterActions();

        ObserverWrappingLiveData<PlayerAction> getActionStream();

        MutableStateFlow<Bitmap> getPreviewBitmap();

        MutableLiveData<PlayerModel> getOverlayState();

        ObserverWrappingLiveData<FilterEvent> getSliderEvents();

        MutableLiveData<FilterSettingsModel> getSettingsState();

        MutableLiveData<BottomToolbarModel> getSegmentState();

        MutableStateFlow<EditorScreen> getUiState();

        MutableLiveData<EffectsModel> getEffectsState();

        /**
         * Passed on to the repository when filters load.
         */
        SourceType sourceType();

        /** Host members under the names the filters panel's observers call. */
        default ObserverWrappingLiveData<PlayerAction> playerActions() {
            return getActionStream();
        }

        default ObserverWrappingLiveData<PlayerAction> playerCommands() {
            return getActionStream();
        }

        default MutableStateFlow<EditorScreen> screen() {
            return getUiState();
        }

        default MutableStateFlow<Bitmap> previewBitmap() {
            return getPreviewBitmap();
        }

        /** The slider panel of the filter settings (its Reset hides it). */
        default ObserverWrappingLiveData<FilterEvent> panelState() {
            return getSliderEvents();
        }
    }
}
