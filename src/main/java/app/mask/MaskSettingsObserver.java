/*
 * Reacts to three LiveData streams of the mask settings screen through one Observer, with the kind
 * field choosing how onChanged reads its value. Toolbar actions log an analytics event and call
 * applySettings. The mask button logs an event, sets the UI to Loading, retitles the bottom
 * toolbar and switches the editor screen to mask editing. Tool changes record the chosen tool in
 * the view model's activeMasks and rebuild the settings list. All state lives in the
 * MaskSettingsViewModelDelegate passed in, and the toolbar and tool branches do nothing unless it
 * reports isAttached.
 */
package app.mask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.velbero.app.R;

import app.analytics3.ProcessorHub;
import app.download.event.ResourceHolder;
import app.editing.Modes;
import app.editor.options.EditorOptionsView;
import app.logger.Logger2;
import app.ui.toolbar.BottomToolbarController.BottomToolbarState;
import app.ui.toolbar.BottomToolbarModel;
import app.ui.base.UiText;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import editor.EditorScreen;
import editor.MaskTool;
import analytics4.Event;
import analytics4.EventMapping;
import kotlinx.coroutines.Job;
import tracking.Analytics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * One class serves three sources, chosen by kind. With 0, obj is a BottomToolbarState; with 17,
 * an editor options event (the mask button); with any other value, a MaskTool.
 */
public final class MaskSettingsObserver implements Observer {
    /**
     * Fixed at construction; it picks the onChanged branch, so each instance must be registered
     * only on the stream its kind expects.
     */
    public final int kind;
    public final MaskSettingsViewModelDelegate viewModel;

    public MaskSettingsObserver(MaskSettingsViewModelDelegate viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every kind except 0 and 17 takes the default branch, so obj must be a MaskTool there or
        // the cast throws.
        int i = this.kind;
        MaskSettingsViewModelDelegate viewModel = this.viewModel;
        switch (i) {
            case 0: {
                BottomToolbarState toolbarState = (BottomToolbarState) obj;
                // A detached view model ignores toolbar changes, and toolbar states other than
                // PositiveAction and NegativeAction are ignored as well.
                if (viewModel.isAttached()) {
                    Objects.requireNonNull(MaskSettingsViewModelDelegate.logger);
                    Logger2.Companion loggerCompanion = Logger2.Companion;
                    int logLevel = Logger2.level;

                    if (kotlin.jvm.internal.Intrinsics.areEqual(toolbarState, BottomToolbarState.PositiveAction.INSTANCE)) {
                        // Analytics follow one pattern here: an Event is run through
                        // Analytics.process inside a ScopedBuilder, and the builder's results map
                        // is sent with a freshly built Event of the same name and parameters
                        // through dispatchFilteredEvent.
                        ProcessorHub processorHub = ((ResourceHolder) viewModel.eventTracker)
                                .source;
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        String name = "mask_settings_close_pressed";
                        Event event = new Event(
                                name,
                                linkedHashMap,
                                true
                        );
                        ScopedBuilder scopedBuilder = new ScopedBuilder(event);
                        Analytics.process(scopedBuilder);
                        Map map = scopedBuilder.results;
                        event = new Event(
                                name,
                                linkedHashMap,
                                true
                        );
                        EventMapping mapping = new EventMapping(
                                event,
                                map
                        );
                        processorHub.dispatchFilteredEvent(mapping);
                        // PositiveAction logs the close event and applies with true;
                        // NegativeAction below logs the apply event and applies with false.
                        viewModel.applySettings(true);
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(toolbarState, BottomToolbarState.NegativeAction.INSTANCE)) {
                        Modes modes = viewModel.eventTracker;
                        // Read before applySettings(false) runs, so the logged brush_size_modified
                        // value is the one at the time of the tap.
                        boolean brushSizeModified = viewModel.getBrushSize();
                        ProcessorHub processorHub = ((ResourceHolder) modes).source;
                        ConfigBuilder configBuilder = new ConfigBuilder();
                        configBuilder.key = "mask_settings_apply_pressed";
                        Pair[] pairs = new Pair[1];
                        Boolean brushSizeModifiedValue = brushSizeModified;
                        pairs[0] = new Pair<>(
                                "brush_size_modified",
                                brushSizeModifiedValue
                        );
                        configBuilder.putPairs(pairs);
                        ScopedBuilder scopedBuilder = new ScopedBuilder(
                                new Event(
                                        configBuilder.key,
                                        configBuilder.values,
                                        configBuilder.cacheEnabled
                                )
                        );
                        Analytics.process(scopedBuilder);
                        // The processed results are also stored back on configBuilder before the
                        // event is dispatched.
                        Map map = configBuilder.results = scopedBuilder.results;
                        processorHub.dispatchFilteredEvent(
                                new EventMapping(
                                        new Event(
                                        configBuilder.key,
                                        configBuilder.values,
                                        configBuilder.cacheEnabled
                                ), map)
                        );
                        viewModel.applySettings(false);
                    }
                }
                return;
            }
            case 17: {
                MaskSettingsViewModelDelegate maskSettingsViewModelDelegate = this.viewModel;
                EditorOptionsView.EditorEvent editorEvent = (EditorOptionsView.EditorEvent) obj;
                Objects.requireNonNull(MaskSettingsViewModelDelegate.logger);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                // Only these two editor events are handled; any other event changes nothing.
                if (editorEvent instanceof EditorOptionsView.EditorEvent.MaskButtonPressed) {
                    // A press while mask editing is already on does nothing; the cast assumes
                    // maskEditing holds a non-null Boolean.
                    if (!(Boolean) maskSettingsViewModelDelegate.host.maskEditing().getValue()) {
                        ProcessorHub eventTracker = ((ResourceHolder) maskSettingsViewModelDelegate.eventTracker).tracker;
                        LinkedHashMap params = new LinkedHashMap<>();
                        Event info = new Event("mask_settings", params, true);
                        ScopedBuilder eventContext = new ScopedBuilder(info);
                        Analytics.process(eventContext);
                        Map extras = eventContext.results;
                        Event finalInfo = new Event("mask_settings", params, true);
                        eventTracker.dispatchFilteredEvent(new EventMapping(finalInfo, extras));
                        // The UI state goes to Loading and the toolbar is retitled before the
                        // editor screen switches, so editorScreen observers, which setValue
                        // notifies synchronously, already see those values.
                        maskSettingsViewModelDelegate.host.maskUiState().setValue(MaskUiState.Loading.INSTANCE);
                        MutableLiveData<BottomToolbarModel> toolbarModel = maskSettingsViewModelDelegate.host.bottomToolbar();
                        Object current = toolbarModel.getValue();
                        // With no toolbar model yet, the retitle is skipped; otherwise the old
                        // model is replaced by a new one titled adjust_mask with both flags true.
                        if (current != null) {
                            BottomToolbarModel previousModel = (BottomToolbarModel) current;
                            Object[] args = new Object[0];
                            UiText.Resource title = new UiText.Resource(R.string.adjust_mask, args);
                            toolbarModel.setValue(new BottomToolbarModel(title, true, true));
                        }
                        maskSettingsViewModelDelegate.host.editorScreen().setValue(EditorScreen.MASK_EDITING);
                    }
                } else if (editorEvent instanceof EditorOptionsView.EditorEvent.InvertMaskButtonPressed) {
                    // The new inverted state is the negation of the button's isSelected.
                    maskSettingsViewModelDelegate.setMaskInverted(!((EditorOptionsView.EditorEvent.InvertMaskButtonPressed) editorEvent).isSelected());
                }
                return;
            }
            default: {
                MaskTool toolType = (MaskTool) obj;
                if (viewModel.isAttached()) {
                    Objects.requireNonNull(MaskSettingsViewModelDelegate.logger);
                    Logger2.Companion loggerCompanion = Logger2.Companion;
                    int logLevel = Logger2.level;
                    // Any running contour job is cancelled on every tool change, even when the
                    // tool turns out to be unchanged or unrecognized.
                    Job job = viewModel.contourJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    Pair<String, MaskSettingsViewModelDelegate.MaskActionData> selection = null;
                    if (toolType != null) {
                        // Each known tool maps to a string key and a MaskActionData for the
                        // matching mode; a null or any other tool leaves selection null, and
                        // nothing further happens.
                        switch (toolType) {
                            case AUTO:
                                selection = new Pair<>(
                                        "auto",
                                        new MaskSettingsViewModelDelegate.MaskActionData(Modes.Mode.AUTO, true)
                                );
                                break;
                            case ERASE:
                                selection = new Pair<>(
                                        "erase",
                                        new MaskSettingsViewModelDelegate.MaskActionData(Modes.Mode.ERASE, true)
                                );
                                break;
                            case ADD:
                                selection = new Pair<>(
                                        "add",
                                        new MaskSettingsViewModelDelegate.MaskActionData(Modes.Mode.ADD, true)
                                );
                                break;
                            default:
                                break;
                        }
                    }

                    if (selection != null) {
                        Object pairType = selection.getFirst();
                        // Example: choosing ERASE twice stores the erase entry on the first call;
                        // on the second the stored data equals the new data, so it stops here.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(viewModel.activeMasks.get(pairType), selection.getSecond())) {
                            String type = selection.getFirst();
                            // Adding or erasing needs at least one pending point.
                            if (((kotlin.jvm.internal.Intrinsics.areEqual(type, "add") ? true : kotlin.jvm.internal.Intrinsics.areEqual(type, "erase"))
                                    && viewModel.pendingPoints.isEmpty()) ? false : true) {
                                ((Map) viewModel.activeMasks).put(selection.getFirst(), selection.getSecond());
                                // After the tool is recorded, the toolbar model, when there is
                                // one, is replaced by copy(currentState, null, true, false, 5),
                                // and then the settings list is rebuilt.
                                MutableLiveData<BottomToolbarModel> uiState = viewModel.host.bottomToolbar();
                                BottomToolbarModel currentState = uiState.getValue();
                                if (currentState != null) {
                                    uiState.setValue(BottomToolbarModel.copy(currentState, null, true, false, 5));
                                }
                                viewModel.updateSettingsList();
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
