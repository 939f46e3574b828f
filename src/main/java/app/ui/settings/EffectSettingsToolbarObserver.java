package app.ui.settings;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.ui.toolbar.BottomToolbarController;
import editor.EditorScreen;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import ui.PanelItem;

/**
 * The effect settings' bottom toolbar: PositiveAction (the toolbar's back) closes the settings
 * and drops the pending edits (CloseSettingsCoroutine); NegativeAction (its save) stores the
 * pending edits under the selected item's id and goes back to the effects.
 */
public final class EffectSettingsToolbarObserver implements Observer<BottomToolbarController.BottomToolbarState> {
    public final int id;
    public final Object receiver;

    /** id is the hub's case for the effect settings' toolbar, 13; any other id does nothing. */
    public EffectSettingsToolbarObserver(Object receiver, int id) {
        this.id = id;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(BottomToolbarController.BottomToolbarState obj) {
        String str = null;
        switch (this.id) {
            case 13: {
                EffectSettingsViewModelDelegate settingsEffectFragment = (EffectSettingsViewModelDelegate) receiver;
                BottomToolbarController.BottomToolbarState actionState = obj;
                Logger2 settingsLogger = EffectSettingsViewModelDelegate.TAG;
                // Toolbar actions are ignored while the fragment is not active.
                if (settingsEffectFragment.isAttached()) {
                    EffectSettingsViewModelDelegate.TAG.getClass();
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int depth = Logger2.callerStackDepth;
                    if (Intrinsics.areEqual(actionState, BottomToolbarController.BottomToolbarState.PositiveAction.INSTANCE)) {
                        CoroutineScope scope = settingsEffectFragment.scope;
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloseSettingsCoroutine(settingsEffectFragment, null));
                        return;
                    } else if (Intrinsics.areEqual(actionState, BottomToolbarController.BottomToolbarState.NegativeAction.INSTANCE)) {
                        PanelItem selectedItem = (PanelItem) settingsEffectFragment.dependencies.selectedItem().getValue();
                        if (selectedItem != null) {
                            // Only eraser and effect items have an id here. Any other selected
                            // item returns before pending settings are saved or the screen
                            // changes.
                            if (selectedItem instanceof PanelItem.EraserItem) {
                                str = ((PanelItem.EraserItem) selectedItem).effectId;
                            } else if (selectedItem instanceof PanelItem.EffectItem) {
                                str = ((PanelItem.EffectItem) selectedItem).effectId;
                            } else {
                                return;
                            }
                            // Pending settings are saved under the item id only when there are
                            // some. They are cleared after the save so they cannot be applied
                            // again.
                            if (!settingsEffectFragment.changedValues.isEmpty()) {
                                settingsEffectFragment.settingsStore.saveSettings(str, settingsEffectFragment.changedValues);
                                settingsEffectFragment.changedValues.clear();
                            }
                            settingsEffectFragment.dependencies.getSettingsEffects().setValue(SettingsEffect.DismissEffect.INSTANCE);
                            settingsEffectFragment.dependencies.screen().setValue(EditorScreen.EFFECTS);
                            Object panelItem = settingsEffectFragment.dependencies.selectedItem().getValue();
                            PanelItem.EffectItem effectItem2 = panelItem instanceof PanelItem.EffectItem ? (PanelItem.EffectItem) panelItem : null;
                            // The close is logged only for an EffectItem. Closing the eraser goes
                            // unlogged.
                            if (effectItem2 != null) {
                                settingsEffectFragment.previewController.logEffectClosed(effectItem2.effectId, effectItem2.displayName);
                            }
                            // (editedEffect: the delegate's selectedItem field, the row being
                            // edited; the log reads the host's selectedItem(), the panel item.)
                            // editedEffect is cleared after the screen switch and the log, which
                            // read selectedItem rather than editedEffect.
                            settingsEffectFragment.selectedItem = null;
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
