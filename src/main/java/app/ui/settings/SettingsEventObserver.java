/*
 * Handles each settings-list event on the EffectSettingsViewModelDelegate held in binding, reading
 * the selected panel item from the delegate's dependencies and reporting to its preview
 * controller. Selection stores the row as the delegate's selectedItem and opens its control. A
 * dismiss posts the save-in-progress event and restores the preview. A reset clears the stored and
 * pending values, rebuilds the rows and toolbar, reopens the selected row's control and applies
 * the reset to the preview. Stopped and toggled changes go to the delegate's own handlers.
 */
package app.ui.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.common.ShareEventFactory;
import app.editor.EditorEvent;
import app.effects2.Setting;
import app.ui.toolbar.BottomToolbarModel;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import ui.PanelItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The effect settings list's events for the settings panel: selecting a row shows its control,
 * the reset-all row asks for confirmation, a confirmed reset puts every setting back to its
 * default, and a finished change or toggle is applied.
 */
public final class SettingsEventObserver implements Observer<EffectSettingsDelegate.SettingsEvent> {
    /**
     * The EffectSettingsViewModelDelegate, cast on every event, so a receiver of any other type
     * throws ClassCastException on the first event.
     */
    public final Object binding;

    public SettingsEventObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(EffectSettingsDelegate.SettingsEvent t) {
                EffectSettingsViewModelDelegate self = (EffectSettingsViewModelDelegate) binding;
                EffectSettingsDelegate.SettingsEvent event = (EffectSettingsDelegate.SettingsEvent) t;
                Objects.requireNonNull(EffectSettingsViewModelDelegate.TAG);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (event instanceof EffectSettingsDelegate.SettingsEvent.Idle) {
                    // The reset confirmation was cancelled: nothing is reset, the cancel is reported.
                    Object selected = self.dependencies.getSelectedPanelItem().getValue();
                    if (selected instanceof PanelItem.EffectItem) {
                        self.previewController.logScreen(((PanelItem.EffectItem) selected).effectId, ((PanelItem.EffectItem) selected).devName);
                    }
                    return;
                }
                if (event instanceof EffectSettingsDelegate.SettingsEvent.SettingSelected) {
                    // The delegate's selectedItem is set before the control is shown; a later
                    // Reset reads it to decide which control to reopen.
                    SettingsRow.Item item = self.selectedItem = ((EffectSettingsDelegate.SettingsEvent.SettingSelected) event).item;
                    self.dependencies.getSettingsEffects().setValue(new SettingsEffect.ShowEffectControl(item.setting));
                    self.showControls();
                } else if (event instanceof EffectSettingsDelegate.SettingsEvent.Dismissed) {
                    Object value = self.dependencies.getSelectedPanelItem().getValue();
                    PanelItem.EffectItem effectItem = null;
                    if (value instanceof PanelItem.EffectItem) {
                        effectItem = (PanelItem.EffectItem) value;
                    }
                    if (effectItem != null) {
                        // The save-in-progress event is posted before the preview is restored, and
                        // only when the selected panel item is an EffectItem; an eraser or an
                        // empty selection does nothing.
                        self.dependencies.getSaveEvents().setValue(EditorEvent.SaveVideoInProgress.INSTANCE);
                        if ((PanelItem) self.dependencies.getSelectedPanelItem().getValue() != null) {
                            self.previewController.restore(effectItem.effectId, effectItem.devName);
                        }
                    }
                } else if (event instanceof EffectSettingsDelegate.SettingsEvent.Reset) {
                    Object value = self.dependencies.getSelectedPanelItem().getValue();
                    PanelItem.EffectItem effectItem;
                    if (value instanceof PanelItem.EffectItem) {
                        effectItem = (PanelItem.EffectItem) value;
                    } else {
                        effectItem = null;
                    }
                    if (effectItem != null) {
                        String effectId = effectItem.effectId;
                        // The stored settings are reset and the pending edits in changedValues are
                        // cleared, so a later save from the toolbar cannot write the old edits
                        // back over the reset.
                        self.settingsStore.reset(effectId);
                        self.changedValues.clear();
                        MutableLiveData rows = self.rows;
                        Object currentRows = rows.getValue();
                        if (currentRows != null) {
                            Iterable rowList = (List) currentRows;
                            // Every row is rebuilt. Items get their setting's reset value, a
                            // ResetAll row becomes inactive, and any other row type throws NoWhenBranchMatchedException.
                            ArrayList resetRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rowList, 10));
                            for (SettingsRow row : (Iterable<SettingsRow>) rowList) {
                                SettingsRow resetRow;
                                if (row instanceof SettingsRow.Item) {
                                    SettingsRow.Item rowItem = (SettingsRow.Item) row;
                                    // The mask 9 is 1 + 8, so the first and fourth fields (label
                                    // and selected) keep the row's values. Only the setting and
                                    // the changed flag are replaced: the setting takes its reset
                                    // value and changed becomes false.
                                    resetRow = SettingsRow.Item.copy(rowItem, null, ShareEventFactory.resetValue(rowItem.setting), false, false, 9);
                                } else {
                                    if (!(row instanceof SettingsRow.ResetAll)) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    Objects.requireNonNull((SettingsRow.ResetAll) row);
                                    resetRow = new SettingsRow.ResetAll(false);
                                }
                                resetRows.add(resetRow);
                            }
                            rows.setValue(resetRows);
                        }
                        MutableLiveData<BottomToolbarModel> toolbarModel = self.dependencies.getSegmentState();
                        Object currentToolbar = toolbarModel.getValue();
                        if (currentToolbar != null) {
                            // The mask 5 is 1 + 4, so the title and negativeButtonEnabled are kept
                            // and only positiveButtonEnabled is set to false.
                            toolbarModel.setValue(BottomToolbarModel.copy((BottomToolbarModel) currentToolbar, null, false, false, 5));
                        }
                        self.updateRows(true);
                        SettingsRow.Item previousItem = self.selectedItem;
                        // A selected StringSetting row loses its selection, so no control is
                        // reopened for it after the reset.
                        if ((previousItem != null ? previousItem.setting : null) instanceof Setting.StringSetting) {
                            self.selectedItem = null;
                        }
                        SettingsRow.Item selectedItem = self.selectedItem;
                        if (selectedItem != null) {
                            // The rebuilt row with the same key as the old selection is looked up
                            // so its control shows the reset value. For example, a selected row
                            // with key "blur" becomes the new "blur" Item with its reset setting.
                            // When no row matches, or the match is not an Item, no control is
                            // shown.
                            Iterable currentList = (List<SettingsRow>) self.rows.getValue();
                            SettingsRow matchingRow;
                            if (currentList != null) {
                                Iterator iterator = currentList.iterator();
                                while (true) {
                                    Object candidate;
                                    if (iterator.hasNext()) {
                                        candidate = iterator.next();
                                        if (!Intrinsics.areEqual(((SettingsRow) candidate).getKey(), selectedItem.key)) {
                                            continue;
                                        }
                                    } else {
                                        candidate = null;
                                    }
                                    matchingRow = (SettingsRow) candidate;
                                    break;
                                }
                            } else {
                                matchingRow = null;
                            }
                            SettingsRow.Item matchingItem = null;
                            if (matchingRow instanceof SettingsRow.Item) {
                                matchingItem = (SettingsRow.Item) matchingRow;
                            }
                            if (matchingItem != null) {
                                self.dependencies.getSettingsEffects().setValue(new SettingsEffect.ShowEffectControl(matchingItem.setting));
                                self.showControls();
                            }
                        }
                        // The preview is told about the reset only after the rows, the toolbar and
                        // the reopened control already hold the reset values.
                        self.previewController.applyReset(effectItem.effectId, effectItem.devName);
                    }
                } else if (event instanceof EffectSettingsDelegate.SettingsEvent.SettingChangeStarted) {
                    Object value = self.dependencies.getSelectedPanelItem().getValue();
                    PanelItem.EffectItem effectItem = null;
                    if (value instanceof PanelItem.EffectItem) {
                        effectItem = (PanelItem.EffectItem) value;
                    }
                    if (effectItem != null) {
                        self.previewController.beginChange(effectItem.effectId, effectItem.devName);
                    }
                } else if (!(event instanceof EffectSettingsDelegate.SettingsEvent.SettingChanged)) {
                    if (event instanceof EffectSettingsDelegate.SettingsEvent.SettingChangeStopped) {
                        self.onSettingChangeStopped(((EffectSettingsDelegate.SettingsEvent.SettingChangeStopped) event).setting);
                    } else {
                        if (!(event instanceof EffectSettingsDelegate.SettingsEvent.SettingToggled)) {
                            // Any SettingsEvent subtype not handled above throws here instead of
                            // being ignored.
                            throw new NoWhenBranchMatchedException();
                        }
                        self.onSettingToggled(((EffectSettingsDelegate.SettingsEvent.SettingToggled) event).setting);
                    }
                }
                return;
    }
}
