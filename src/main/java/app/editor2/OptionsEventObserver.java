/*
 * Handles the edit options' events for the panel behind an EditViewModelDelegate, and acts only
 * while that delegate is attached. Selecting an option opens its control on the edit settings
 * screen, or resets the selection when the same option is picked again. Reset and Close act only
 * on that screen. Close first pushes each pending change into the timeline model, the settings
 * store and the timeline editor's action history. It then returns to the edit screen and reports
 * the resulting volume to analytics. Value changes go straight to the delegate, and touch tracking
 * events are ignored.
 */
package app.editor2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.effects2.EditOption;
import app.effects2.EditSetting;
import app.effects2.SoundSetting;
import app.effects2.SourceType;
import app.logger.Logger2;
import app.tracking.ConversionType;
import app.ui.base.ObserverWrappingLiveData;
import editor.EditorScreen;
import editor.timeline.TimelineModel;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import th.EffectOption;
import th.TimelineEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * The edit options' events for the edit (sound) panel: picking an option opens its control,
 * reset drops its change, close records the changes (history and source) and value changes
 * update the selected option.
 */
public final class OptionsEventObserver implements Observer<OptionsViewModel.OptionsViewModelEvent> {
    /**
     * The delegate this observer serves, cast to EditViewModelDelegate on each event.
     */
    public final Object receiver;

    public OptionsEventObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(OptionsViewModel.OptionsViewModelEvent obj) {
        // The volume reported to analytics on Close if there is no VOLUME option, or if its
        // setting is null.
        int defaultVolume = 100;
        // Null on entry; set only when a VOLUME option is found below.
        Object found = null;
                EditViewModelDelegate editViewModelDelegate = (EditViewModelDelegate) this.receiver;
                OptionsViewModel.OptionsViewModelEvent optionsViewModelEvent = (OptionsViewModel.OptionsViewModelEvent) obj;
                Logger2 delegateLog = EditViewModelDelegate.logger;
                if (editViewModelDelegate.isAttached()) {
                    Objects.requireNonNull(EditViewModelDelegate.logger);
                    Logger2.Companion companion = Logger2.companion;
                    int level = Logger2.level;
                    if (optionsViewModelEvent instanceof OptionsViewModel.OptionsViewModelEvent.OptionSelected) {
                        app.editor2.EditOption.Item item = ((OptionsViewModel.OptionsViewModelEvent.OptionSelected) optionsViewModelEvent).item;
                        app.editor2.EditOption.Item selectedItem = editViewModelDelegate.selectedItem;
                        // Choosing the option that is already selected acts as a toggle and clears
                        // the selection instead of reopening its control.
                        if ((selectedItem != null ? selectedItem.editOptionId : found) == item.editOptionId) {
                            editViewModelDelegate.resetSelection();
                        } else {
                            editViewModelDelegate.selectedItem = item;
                            // The screen switches to edit settings before the control is shown, so
                            // the Reset and Close checks below see that screen while the control
                            // is open.
                            editViewModelDelegate.host.currentScreen().setValue(EditorScreen.EDIT_SETTINGS);
                            ObserverWrappingLiveData<OptionsEvent> optionsEvents = editViewModelDelegate.host.optionsEvents();
                            EditSetting itemSetting = item.setting;
                            optionsEvents.setValue(new OptionsEvent.ShowEditControl(itemSetting));
                        }
                        // The toolbar is refreshed in both cases, because either way the selection
                        // has changed.
                        editViewModelDelegate.updateToolbar();
                    } else if (Intrinsics.areEqual(optionsViewModelEvent, OptionsViewModel.OptionsViewModelEvent.Reset.INSTANCE)) {
                        // Reset does nothing unless the edit settings screen is showing.
                        if (editViewModelDelegate.host.currentScreen().getValue() == EditorScreen.EDIT_SETTINGS) {
                            editViewModelDelegate.resetSelection();
                        }
                    } else if (Intrinsics.areEqual(optionsViewModelEvent, OptionsViewModel.OptionsViewModelEvent.Close.INSTANCE)) {
                        if (editViewModelDelegate.host.currentScreen().getValue() == EditorScreen.EDIT_SETTINGS) {
                            if (!editViewModelDelegate.pendingChanges.isEmpty()) {
                                // The timeline is marked modified as soon as there is at least one
                                // pending change, before any change is applied.
                                editViewModelDelegate.timelineEditor.modified = true;
                                // Every pending change needs an option of its own type to record in the history, otherwise it fails.
                                changes: for (Map.Entry<SoundSetting, app.editor2.EditOption.Item> entry : editViewModelDelegate.pendingChanges.entrySet()) {
                                    // Each entry updates the timeline (volume only) and the
                                    // settings store, then records one history entry. The search
                                    // below must find an option of the key's type, or the loop throws.
                                    SoundSetting key = entry.getKey();
                                    app.editor2.EditOption.Item value = entry.getValue();
                                    switch (key) {
                                        case VOLUME: {
                                            MutableLiveData<TimelineModel> timelineModelData = editViewModelDelegate.host.timelineModel();
                                            Object current = timelineModelData.getValue();
                                            // Without a timeline model yet, the volume is not
                                            // written to the timeline, but the store and the
                                            // history are still updated below.
                                            if (current != null) {
                                                timelineModelData.setValue(TimelineModel.copy$default((TimelineModel) current, 0, false, false, false, value.setting.value,
                                                        0L, 0L, false, 239));
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    // The store takes the new setting before its options are
                                    // searched, so the search below runs over the updated store.
                                    editViewModelDelegate.settingsStore.update(key, value.setting);
                                    for (EditOption editOption : editViewModelDelegate.settingsStore.options()) {
                                        SoundSetting type = editOption.type;
                                        if ((type == key ? 1 : 0) != 0) {
                                            int titleRes = editOption.titleRes;
                                            int iconRes = editOption.iconRes;
                                            int optionDefault = editOption.defaultValue;
                                            EditSetting optionSetting = editOption.setting;
                                            EditOption optionCopy = new EditOption(type, titleRes, iconRes, optionDefault, optionSetting);
                                            // Only the first option whose type matches the key is
                                            // copied into the history; the labelled continue then
                                            // moves on to the next pending change.
                                            TimelineEditor timelineEditor = editViewModelDelegate.timelineEditor;
                                            // The history entry is a copy of the first option
                                            // whose type is the key of the pending change.
                                            timelineEditor.actionHistory.push(new EffectOption.OptionItem(optionCopy));
                                            Objects.requireNonNull(TimelineEditor.logger);
                                            Logger2.Companion companion2 = Logger2.companion;
                                            int level2 = Logger2.level;
                                            // The action count follows the history size, so
                                            // pushing onto a history of 2 entries sets the count
                                            // to 3.
                                            timelineEditor.actionCount.setValue(timelineEditor.actionHistory.size());
                                            MutableStateFlow historyOptions = timelineEditor.trackedEffects;
                                            Iterable history = timelineEditor.actionHistory;
                                            // The tracked effects list is rebuilt from the whole
                                            // history on every push, in history order. It keeps
                                            // the option of each OptionItem entry and drops any
                                            // other kind of entry.
                                            ArrayList arrayList = new ArrayList<>();
                                            for (EffectOption effectOption : (Iterable<EffectOption>) history) {
                                                EffectOption.OptionItem optionItem;
                                                if (effectOption instanceof EffectOption.OptionItem) {
                                                    optionItem = (EffectOption.OptionItem) effectOption;
                                                } else {
                                                    optionItem = null;
                                                }
                                                EditOption historyOption;
                                                if (optionItem != null) {
                                                    historyOption = optionItem.editOption;
                                                } else {
                                                    historyOption = null;
                                                }
                                                if (historyOption != null) {
                                                    arrayList.add(historyOption);
                                                }
                                            }
                                            historyOptions.setValue(arrayList);
                                            continue changes;
                                        }
                                    }
                                    // Reached only when no option in the store has the key's type.
                                    // The exception then skips the clearing below, so the pending
                                    // changes stay queued.
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                }
                                // The pending changes are cleared only after every one of them has
                                // been recorded, and applyChanges runs once for the whole batch.
                                editViewModelDelegate.pendingChanges.clear();
                                editViewModelDelegate.applyChanges();
                            }
                            // The steps from here run on every Close from the edit settings
                            // screen, even with nothing pending. They return to the edit screen,
                            // drop the selection, refresh the toolbar and dismiss the control.
                            editViewModelDelegate.host.currentScreen().setValue(EditorScreen.EDIT);
                            editViewModelDelegate.selectedItem = null;
                            editViewModelDelegate.updateToolbar();
                            editViewModelDelegate.host.optionsEvents().setValue(OptionsEvent.Dismissed.INSTANCE);
                            // Looks for the first option of type VOLUME, whose setting value is
                            // then reported. For example, a VOLUME option set to 40 reports 40,
                            // and if there is none the default of 100 is reported.
                            Iterator<EditOption> iterator = editViewModelDelegate.settingsStore.options().iterator();
                            while (iterator.hasNext()) {
                                EditOption candidate = iterator.next();
                                if ((candidate.type == SoundSetting.VOLUME ? 1 : 0) != 0) {
                                    found = candidate;
                                    break;
                                }
                            }
                            EditOption volumeOption = (EditOption) found;
                            if (volumeOption != null) {
                                EditSetting volumeSetting = volumeOption.setting;
                                if (volumeSetting != null) {
                                    defaultVolume = volumeSetting.value;
                                }
                            }
                            // Video sources are tracked as VIDEO conversions, and any other source
                            // type as PHOTO2VIDEO.
                            editViewModelDelegate.analytics.trackVolume(editViewModelDelegate.host.sourceType() == SourceType.VIDEO ? ConversionType.VIDEO : ConversionType.PHOTO2VIDEO, defaultVolume);
                            return;
                        }
                    } else if (!(optionsViewModelEvent instanceof OptionsViewModel.OptionsViewModelEvent.StartTrackingTouch) && !(optionsViewModelEvent instanceof OptionsViewModel.OptionsViewModelEvent.StopTrackingTouch)) {
                        if (!(optionsViewModelEvent instanceof OptionsViewModel.OptionsViewModelEvent.ValueChanged)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The new value goes to the selected option through the delegate, with the
                        // flag set to false.
                        editViewModelDelegate.updateValue(((OptionsViewModel.OptionsViewModelEvent.ValueChanged) optionsViewModelEvent).value, false);
                    }
                }
                return;
    }
}
