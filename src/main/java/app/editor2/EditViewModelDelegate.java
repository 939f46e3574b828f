/*
 * Drives the editor's sound-options panel: it loads the active edit options from the source into a
 * LiveData list, records edits of the selected option in a pending map, and overlays those pending
 * items and the selection mark onto the list. onAttached loads the list, posts Opened, saves and
 * clears the overlay's first field and sets a timeline flag; onDetached restores that field, posts
 * Confirmed and clears the flag. Volume edits reach the player at once through the host's action
 * stream. finishEditing pushes the stored volume to player and timeline, then drops pending edits
 * and the selection and posts Dismissed.
 */
package app.editor2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.editor.AttachmentObservable;
import app.editor.EditorUiFactory;
import app.editor.options.EditorOptionsView;
import app.effects2.EditSetting;
import app.effects2.SoundSetting;
import app.effects2.SourceType;
import extensions.ShareEventFactory;
import app.logger.Logger2;
import app.player.PlayerAction;
import app.player.PlayerModel;
import app.projects.ProjectSource;
import app.storage.EditorEvents;
import th.TimelineEditor;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.base.UiText;
import kotlin.ranges.IntRange;
import kotlin.ResultKt;
import editor.EditorScreen;
import editor.timeline.TimelineModel;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import settings.Scaler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class EditViewModelDelegate extends AttachmentObservable {

    public static final Logger2 logger = Logger2.Companion.create(Logger2.Companion, null, 1);

    public final Host host;
    public final ProjectSource settingsStore;
    public final EditorUiFactory editorPrefs;
    public final TimelineEditor timelineEditor;
    public final Scaler volumeFormatter;
    public final EditorEvents analytics;
    /**
     * Read by loadEditSettings each time it launches the loading coroutine.
     */
    public CoroutineScope scope;

    /**
     * The overlay's first field as it was in onAttached, false when no overlay model existed;
     * onDetached writes it back through SetMutedMapper.
     */
    public boolean muted;
    /**
     * Edited copies of items keyed by option id, in insertion order; SelectionMapper shows these
     * in place of the loaded items, and finishEditing empties the map.
     */
    public final Map<SoundSetting, EditOption.Item> pendingChanges;
    /**
     * The option being edited, or null; updateVolume does nothing while it is null, and
     * SelectionMapper marks only the item with its option id.
     */
    public EditOption.Item selectedItem;



    /**
     * items is the same object exposed as read-only LiveData, so every setValue here reaches
     * observers of items.
     */
    public final MutableLiveData<List<EditOption>> itemsMutable;
    public final LiveData<List<EditOption>> items;
    public final Observer<OptionsViewModel.OptionsViewModelEvent> optionsEventObserver;
    public final Observer<EditorOptionsView.EditorEvent> editorEventObserver;

    @Override
    public void onAttached() {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.minLevel;
        // Loading runs in a coroutine, so the list may arrive only after the steps below have run.
        loadEditSettings();

        host.getEvents3().setValue(OptionsEvent.Opened.INSTANCE);

        // Disable the stop frame.
        PlayerModel overlay = host.getOverlayState().getValue();
        // Saved before the overlay is changed below so onDetached can restore it.
        muted = overlay != null ? overlay.stopFrameVisible : false;
        MutableLiveData<PlayerModel> overlayState = host.getOverlayState();
        PlayerModel currentOverlay = overlayState.getValue();
        if (currentOverlay != null) {
            // Mask 126 has bits 1 to 6 set, so every field but the first is taken from
            // currentOverlay and only the first becomes false.
            overlayState.setValue(PlayerModel.copy$default(currentOverlay, false, false, null, null, null, false, null, 126));
        }

        MutableLiveData<TimelineModel> state = host.getState();
        TimelineModel currentState = state.getValue();
        if (currentState != null) {
            // Mask 247 leaves only bit 3 clear, so of the passed arguments only the fourth, true,
            // is applied; onDetached sets the same field back to false.
            state.setValue(TimelineModel.copy$default(currentState, 0, false, false, true, 0, 0L, 0L, false, 247));
        }
    }

    @Override
    public void onDetached() {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.minLevel;

        // Undoes the clearing done in onAttached by writing muted back into the overlay's first
        // field.
        ShareEventFactory.mapValue(host.getOverlayState(), new SetMutedMapper());
        host.getEvents3().setValue(OptionsEvent.Confirmed.INSTANCE);
        MutableLiveData<TimelineModel> state = host.getState();
        TimelineModel currentState = state.getValue();
        if (currentState != null) {
            state.setValue(TimelineModel.copy$default(currentState, 0, false, false, false, 0, 0L, 0L, false, 247));
        }
    }

    public final void finishEditing() {
        Iterable editOptions = settingsStore.getActive();
        host.getUiState().setValue(EditorScreen.EDIT);

        // Iterates a copy because updateVolume below may put into pendingChanges while the loop
        // runs; only the VOLUME key triggers work, and the pending item itself is not read.
        for (Map.Entry<SoundSetting, EditOption.Item> entry : new ArrayList<>(pendingChanges.entrySet())) {
            SoundSetting setting = entry.getKey();
            if (setting == SoundSetting.VOLUME) {
                Object candidate;
                Iterator iterator = editOptions.iterator();
                // Linear search for the first active option of type VOLUME; candidate ends as null
                // when there is none.
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (((app.effects2.EditOption) candidate).type != SoundSetting.VOLUME);

                Integer volume = null;
                app.effects2.EditOption volumeOption = (app.effects2.EditOption) candidate;
                if (volumeOption != null) {
                    EditSetting setting2 = volumeOption.setting;
                    if (setting2 != null) {
                        // The value comes from the source's option, not from the pending item.
                        volume = setting2.value;
                    }
                }

                Objects.requireNonNull(logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.minLevel;
                if (volume != null) {
                    int v = volume;
                    // Example: a stored value of 70 goes to the player as
                    // volumeFormatter.scale(70), while the timeline's fifth field gets 70
                    // unscaled, since mask 239 leaves only bit 4 clear.
                    host.getActionStream().setValue(new PlayerAction.UpdateVolume(volumeFormatter.scale(v)));
                    MutableLiveData<TimelineModel> state = host.getState();
                    TimelineModel currentState = state.getValue();
                    if (currentState != null) {
                        state.setValue(TimelineModel.copy$default(currentState, 0, false, false, false, v, 0L, 0L, false, 239));
                    }
                    // Records the value on the selected item if there is one; that pending entry
                    // is then removed by the clear below.
                    updateVolume(v, true);
                }
            }
        }

        // Clearing before refreshSelections makes the list show the loaded items again, with no
        // item marked.
        pendingChanges.clear();
        selectedItem = null;
        refreshSelections();
        host.getEvents3().setValue(OptionsEvent.Dismissed.INSTANCE);
    }

    /**
     * Replaces the selected item with a copy that holds value: with isChanged true the item's
     * changed flag is kept, with false it is forced to true. The copy is stored in pendingChanges,
     * and for VOLUME the scaled value also goes straight to the player.
     */
    public final void updateVolume(int value, boolean isChanged) {
        EditOption.Item old = selectedItem;
        if (old == null) {
            return;
        }
        EditSetting oldSetting = old.setting;
        IntRange range = oldSetting.range;
        int step = oldSetting.defaultValue;
        // Mask 463 clears only bits 4 and 5, so just the new EditSetting and the changed flag
        // replace fields; the setting keeps the old range and gets the old defaultValue as its
        // third argument.
        EditOption.Item updated = EditOption.Item.copy(old, null, 0, 0, null, new EditSetting(value, range, step), isChanged ? old.changed : true, false, false, false, 463);
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.minLevel;

        // Keyed by the item's option id, so repeated edits of one option overwrite a single entry.
        pendingChanges.put(old.optionId, updated);
        if (old.optionId == SoundSetting.VOLUME) {
            host.getActionStream().setValue(new PlayerAction.UpdateVolume(volumeFormatter.scale(value)));
        }
        refreshSelections();
    }

    /**
     * pendingChanges starts empty, and itemsMutable holds no value until the first load finishes.
     */
    public EditViewModelDelegate(Host host, ProjectSource settingsStore, EditorUiFactory editorPrefs, TimelineEditor timelineEditor, Scaler volumeFormatter, EditorEvents analytics) {
        super();
        this.host = host;
        this.settingsStore = settingsStore;
        this.editorPrefs = editorPrefs;
        this.timelineEditor = timelineEditor;
        this.volumeFormatter = volumeFormatter;
        this.analytics = analytics;
        this.pendingChanges = new LinkedHashMap<>();
        this.itemsMutable = new MutableLiveData<>();
        this.items = itemsMutable;
        this.optionsEventObserver = new OptionsEventObserver(this);
        this.editorEventObserver = new UndoEventObserver(this);
    }

    /**
     * Coroutine body that rebuilds the option list from the source: each active option becomes an
     * item that is enabled only when its type is in the source's id set, takes the host's timeline
     * permission, and has both trailing flags false.
     */
    @DebugMetadata(c = "com.example.app.feature.editor.ui.edit.EditViewModelDelegate$loadEditSettings$1", f = "EditViewModelDelegate.kt", l = {}, m = "invokeSuspend")
    private final class LoadEditSettingsJob extends SuspendLambda implements Function2<Object, Object, Object> {
        @Override
        public Object invoke(Object p1, Object p2) {
            return ((LoadEditSettingsJob) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows any failure carried in result before doing any work.
            ResultKt.throwOnFailure(result);
            ArrayList newOptions = new ArrayList<>();
            Iterable activeEditOptions = settingsStore.getActive();
            Set<SoundSetting> inputTrackIds = settingsStore.getIds();

            ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeEditOptions, 10));
            for (app.effects2.EditOption option : (Iterable<app.effects2.EditOption>) activeEditOptions) {
                boolean enabled = inputTrackIds.contains(option.type);
                boolean timelineAllowed = host.isTimelineAllowed();
                Objects.requireNonNull(editorPrefs);
                UiText.Resource title = new UiText.Resource(option.nameResId);
                EditSetting setting = option.setting;
                String.valueOf(setting.value);
                int rangeStart = setting.range.getFirst();
                mapped.add(new EditOption.Item(
                        title,
                        option.iconResId,
                        option.iconOffResId,
                        option.type,
                        setting,
                        enabled,
                        timelineAllowed,
                        false, false));
            }
            newOptions.addAll(mapped);
            // Replaces the whole list, so pending overlays and the selection mark are gone until
            // refreshSelections runs again.
            itemsMutable.setValue(newOptions);
            return Unit.INSTANCE;
        }

        LoadEditSettingsJob(Continuation<? super LoadEditSettingsJob> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new LoadEditSettingsJob((Continuation) continuation);
        }
    }

    /** Sets the selected option's value; a user change marks the option changed. */
    public final void updateValue(int value, boolean isChanged) {
        updateVolume(value, isChanged);
    }

    /**
     * Drops the pending change of the selected option: the player and the timeline go back to the
     * value the source holds, and the edit tab's list comes back (finishEditing).
     */
    public final void resetSelection() {
        finishEditing();
    }

    /** Shows the selected option's state in the list (selection and pending values). */
    public final void updateToolbar() {
        refreshSelections();
    }

    /** Applies the recorded changes: the list is loaded again from the source. */
    public final void applyChanges() {
        loadEditSettings();
    }

    /** After an undo the list is loaded again from the source, which holds the restored values. */
    public final void undo() {
        loadEditSettings();
    }

    /**
     * Each call launches a new job with the default start mode, so onAttached, applyChanges and
     * undo each start their own load, and whichever job finishes last leaves its list.
     */
    public final void loadEditSettings() {
        CoroutineScope job = scope;
        BuildersKt.launch(job == null ? null : job, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadEditSettingsJob(null));
    }

    public final void refreshSelections() {
        ShareEventFactory.mapValue(itemsMutable, new SelectionMapper());
    }

    // Replaces items by their pending selections and marks the currently selected one.
    private final class SelectionMapper extends Lambda implements Function1 {
        SelectionMapper() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            Iterable input = (List) obj;
            ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(input, 10));
            for (EditOption option : (Iterable<EditOption>) input) {
                if (!(option instanceof EditOption.Item)) {
                    // Only Item entries are expected; any other kind of option aborts the mapping
                    // with NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                EditOption.Item item = pendingChanges.get(option.getOptionId());
                if (item == null) {
                    item = (EditOption.Item) option;
                }
                SoundSetting soundSetting = item.optionId;
                EditOption.Item selected = selectedItem;
                // With no selection the id is compared with null, so no item is marked.
                boolean isSelected = soundSetting == (selected != null ? selected.optionId : null);
                // A copy is made only when the flag differs, and mask 383 leaves only bit 7 clear,
                // so just the selected flag changes; example: an unselected item whose id matches
                // selectedItem comes back with selected true.
                if (item.selected != isSelected) {
                    item = EditOption.Item.copy(item, null, 0, 0, null, null, false, false, isSelected, false, 383);
                }
                result.add(item);
            }
            return result;
        }
    }

    public interface HostBase {

        SourceType getMediaType();

        MutableLiveData<TimelineModel> getState();

        MutableLiveData<PlayerModel> getOverlayState();

        MutableStateFlow<EditorScreen> getUiState();

        ObserverWrappingLiveData<OptionsEvent> getEvents3();

        ObserverWrappingLiveData<PlayerAction> getActionStream();

        boolean isTimelineAllowed();
    }

    /**
     * The host as the editor's state holder implements it: its option events, player actions and
     * screen flow stand under these names, and the options observer reads the state under the
     * names below.
     */
    public interface Host extends HostBase {

        ObserverWrappingLiveData<OptionsEvent> getOptionsEvents();

        ObserverWrappingLiveData<PlayerAction> getPlayerActions();

        MutableStateFlow<EditorScreen> getCurrentTabFlow();

        @Override
        default ObserverWrappingLiveData<OptionsEvent> getEvents3() {
            return getOptionsEvents();
        }

        @Override
        default ObserverWrappingLiveData<PlayerAction> getActionStream() {
            return getPlayerActions();
        }

        @Override
        default MutableStateFlow<EditorScreen> getUiState() {
            return getCurrentTabFlow();
        }

        /**
         * Aliases for the base getters; currentScreen reaches getCurrentTabFlow through
         * getUiState.
         */
        default MutableStateFlow<EditorScreen> currentScreen() {
            return getUiState();
        }

        default ObserverWrappingLiveData<OptionsEvent> optionsEvents() {
            return getEvents3();
        }

        default MutableLiveData<TimelineModel> timelineModel() {
            return getState();
        }

        default SourceType sourceType() {
            return getMediaType();
        }
    }

    /**
     * Copies a PlayerModel with muted as its first field, every other field kept by mask 126; used
     * by onDetached.
     */
    private final class SetMutedMapper extends Lambda implements Function1 {
        public SetMutedMapper() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return PlayerModel.copy$default((PlayerModel) obj, muted, false, null, null, null, false, null, 126);
        }
    }
}
