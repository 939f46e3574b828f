package panel;

import androidx.recyclerview.widget.RecyclerView;

import app.logger.Logger2;
import app.ui.binding.EditorBinding;

import kotlin.Lazy;

import ui.EffectsAdapter;
import ui.EffectsPanelController;

/**
 * The effects panel's parts as the effects panel's view-event observer reads them, taken from the
 * screen's {@link EffectsPanelController}: its binding, the list decoration lazy, the effects
 * adapter, the scroll listener and scroll offset, and the selected effect id. showSelection and
 * clearSelection hand the selection back to the controller.
 */
public final class PanelController {
    public static final Logger2 LOGGER = EffectsPanelController.logger;

    public final EffectsPanelController controller;
    public final EditorBinding binding;
    /** The controller's lazily built GridSpacingDecoration (its field is named adapter). */
    public final Lazy decoration;
    public final EffectsAdapter adapter;
    public final RecyclerView.OnScrollListener scrollListener;
    public int scrollOffset;
    public String selection;

    public PanelController(EffectsPanelController controller) {
        this.controller = controller;
        this.binding = controller.binding;
        this.decoration = controller.adapter;
        this.adapter = controller.effectsAdapter;
        this.scrollListener = controller.scrollListener;
        refresh();
    }

    /** The panel for the screen's effects panel controller; anything else is returned as it is. */
    public static Object of(Object receiver) {
        return receiver instanceof EffectsPanelController ? new PanelController((EffectsPanelController) receiver) : receiver;
    }

    /** Takes the controller's current scroll offset and selection. */
    public final void refresh() {
        this.scrollOffset = controller.scrollOffset;
        this.selection = controller.effectId;
    }

    /** Selects the effect: the effect toolbar shows while one of its items is visible. */
    public final void showSelection() {
        controller.effectId = selection;
        controller.refreshVisibility();
    }

    /** Drops the selection and hides the effect toolbar. */
    public final void clearSelection() {
        controller.effectId = selection = null;
        controller.hide();
    }
}
