/*
 * Carries out the effects panel's events on the editor's effects list and motion layout. Each
 * incoming value is converted by EffectsPanelEvent.of, then the controller is refreshed. After
 * that, the event's type picks one action. Attach and Detach wire up and tear down the decoration,
 * adapter and scroll listener. Select and Deselect store the selection and redraw it. Refresh
 * notifies the adapter. ScrollTo posts a delayed scroll. PipelineOn and PipelineOff run a
 * MotionLayout transition. Any other event throws NoWhenBranchMatchedException.
 */
package app.editor;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppUtils;
import com.velbero.app.R;
import app.ui.binding.EditorBinding;
import kotlin.NoWhenBranchMatchedException;
import extensions.ViewHelper;
import java.util.Objects;
import app.logger.Logger2;
import panel.EffectsDecoration;
import ui.EffectsPanelController;
import ui.EffectsPanelEvent;
import panel.PanelController;
import ui.ScrollToPositionTask;
import runnables.IndexedRunnable;
import androidx.lifecycle.Observer;

/**
 * Applies the effects panel's events (receiver: the screen's EffectsPanelController).
 */
public final class EffectsPanelEventObserver implements Observer {

    /**
     * Set once from PanelController.of in the constructor and read as a PanelController on each
     * event.
     */
    public final Object receiver;

    public EffectsPanelEventObserver(Object receiver) {
        // The screen passes its EffectsPanelController; the moved case reads its parts as a PanelController.
        this.receiver = PanelController.of(receiver);
    }

    @Override
    public final void onChanged(Object event) {
        // The effects delegate's view event, as the panel event the moved case tests.
        Object t = EffectsPanelEvent.of(event);
        // refresh() runs before the event is dispatched. It therefore runs even for events that
        // later return early in the pipeline branch or throw.
        if (receiver instanceof PanelController) {
            ((PanelController) receiver).refresh();
        }
                    PanelController panelController = (PanelController) receiver;
                    EffectsPanelEvent panelEvent = (EffectsPanelEvent) t;
                    // Throws NullPointerException when the controller or its static LOGGER is
                    // null, after refresh has already run.
                    Objects.requireNonNull(panelController);
                    Objects.requireNonNull(PanelController.LOGGER);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    if (panelEvent instanceof EffectsPanelEvent.Attach) {
                        RecyclerView recyclerView = panelController.binding.effectsList;
                        // decoration.getValue() is also read at the removal below. Detach can only
                        // remove the decoration if both reads return the same instance.
                        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) panelController.decoration.getValue());
                        recyclerView.setAdapter(panelController.adapter);
                        // Attach restores the saved horizontal scroll offset after the adapter is
                        // set.
                        recyclerView.scrollBy(panelController.scrollOffset, 0);
                        recyclerView.addOnScrollListener(panelController.scrollListener);
                    } else if (panelEvent instanceof EffectsPanelEvent.Detach) {
                        // Detach undoes Attach: the same decoration, the adapter and the scroll
                        // listener are all removed.
                        RecyclerView recyclerView = panelController.binding.effectsList;
                        recyclerView.removeItemDecoration((RecyclerView.ItemDecoration) panelController.decoration.getValue());
                        recyclerView.setAdapter(null);
                        recyclerView.removeOnScrollListener(panelController.scrollListener);
                    } else if (panelEvent instanceof EffectsPanelEvent.Select) {
                        // The selection field is set first and then showSelection is called.
                        // Deselect mirrors this with null and clearSelection.
                        panelController.selection = ((EffectsPanelEvent.Select) panelEvent).item;
                        panelController.showSelection();
                    } else if (AppUtils.areEqual(panelEvent, EffectsPanelEvent.Deselect.INSTANCE)) {
                        panelController.selection = null;
                        panelController.clearSelection();
                    } else if (AppUtils.areEqual(panelEvent, EffectsPanelEvent.Refresh.INSTANCE)) {
                        RecyclerView.Adapter adapter = panelController.binding.effectsList.getAdapter();
                        // With no adapter, for example after a Detach set it to null, Refresh does
                        // nothing.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (panelEvent instanceof EffectsPanelEvent.ScrollTo) {
                        EffectsPanelEvent.ScrollTo scrollTo = (EffectsPanelEvent.ScrollTo) panelEvent;
                        // Example: ScrollTo with position 5, smooth false and delayMs 0 still
                        // posts a ScrollToPositionTask. It then runs on a later pass of the
                        // message queue, not inside this call.
                        int position = scrollTo.position;
                        boolean smooth = scrollTo.smooth;
                        long delayMs = scrollTo.delayMs;
                        EditorBinding editorBinding = panelController.binding;
                        // Both paths wait delayMs. The smooth path gets its target position before
                        // it is posted.
                        if (smooth) {
                            // The smooth path builds a CenteringSmoothScroller from the binding's
                            // context now and targets it at the position. Only starting it is
                            // deferred by delayMs.
                            RecyclerView.SmoothScroller scroller = new EffectsPanelController.CenteringSmoothScroller(ViewHelper.contextOf(editorBinding));
                            scroller.setTargetPosition(position);
                            editorBinding.effectsList.postDelayed(new IndexedRunnable(editorBinding, scroller, 9), delayMs);
                        } else {
                            editorBinding.effectsList.postDelayed(new ScrollToPositionTask(editorBinding, position, panelController), delayMs);
                        }
                    } else {
                        MotionLayout motionLayout;
                        int transition;
                        if (AppUtils.areEqual(panelEvent, EffectsPanelEvent.PipelineOn.INSTANCE)) {
                            motionLayout = panelController.binding.motionLayout;
                            // A transition runs only when the layout is not already in the target
                            // scene, for both PipelineOn and PipelineOff.
                            if (motionLayout.getCurrentState() == R.id.scene_effects_pipeline_on) {
                                // Example: PipelineOn while the layout already shows
                                // scene_effects_pipeline_on returns here, so no transition
                                // restarts. PipelineOff does the same for scene_effects.
                                return;
                            }
                            transition = R.id.transition_effect_pipeline_on;
                        } else {
                            if (!AppUtils.areEqual(panelEvent, EffectsPanelEvent.PipelineOff.INSTANCE)) {
                                // Reached for an event that matches none of the branches, after
                                // refresh has already run.
                                throw new NoWhenBranchMatchedException();
                            }
                            motionLayout = panelController.binding.motionLayout;
                            if (motionLayout.getCurrentState() == R.id.scene_effects) {
                                return;
                            }
                            transition = R.id.transition_effect_pipeline_off;
                        }
                        // Selects the transition for the chosen direction and then animates it to
                        // its end state.
                        motionLayout.setTransition(transition);
                        motionLayout.transitionToEnd();
                    }
                    return;
    }
}
