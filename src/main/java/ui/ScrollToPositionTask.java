/*
 * Runnable that, when run, scrolls the presets list so the item at position sits centered, taking
 * the pixel offset from the controller's lazy centerOffset.
 */
package ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.ui.binding.EditorBinding;

public final class ScrollToPositionTask implements Runnable {
    public final EditorBinding binding;
    public final EffectsPanelController controller;
    public final int position;

    public ScrollToPositionTask(EditorBinding editorBinding, int position, EffectsPanelController effectsPanelController) {
        this.binding = editorBinding;
        this.position = position;
        this.controller = effectsPanelController;
    }

    /** The same task for the effects panel as its view-event observer holds it. */
    public ScrollToPositionTask(EditorBinding editorBinding, int position, panel.PanelController panelController) {
        this(editorBinding, position, panelController.controller);
    }

    @Override
    public final void run() {
        EditorBinding editorBinding = this.binding;
        int position = this.position;
        EffectsPanelController effectsPanelController = this.controller;
        // The list's layout manager must be a LinearLayoutManager, or the cast throws
        // ClassCastException. The first run fixes centerOffset from the list's width at that
        // moment, and scrollToPositionWithOffset then places the item's start edge that many
        // pixels from the list's start.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) editorBinding.presetsList.getLayoutManager();
        int intValue = ((Number) effectsPanelController.centerOffset.getValue()).intValue();
        linearLayoutManager.scrollToPositionWithOffset(position, intValue);
    }
}
