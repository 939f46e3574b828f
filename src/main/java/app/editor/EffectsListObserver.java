/*
 * Passes each list emitted for the effects panel to the EffectsPanelController's effectsAdapter
 * through submitList. The receiver is cast on every call.
 */
package app.editor;

import ui.EffectsPanelController;
import java.util.List;
import java.util.Objects;
import app.logger.Logger2;
import androidx.lifecycle.Observer;

/**
 * Shows the effects panel's items.
 */
public final class EffectsListObserver implements Observer {

    public final Object receiver;

    public EffectsListObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                EffectsPanelController effectsPanelController = (EffectsPanelController) this.receiver;
                List list = (List) obj;
                // These throw NullPointerException if the controller or its static logger is null,
                // so no list is submitted in that case.
                Objects.requireNonNull(effectsPanelController);
                Objects.requireNonNull(EffectsPanelController.logger);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                effectsPanelController.effectsAdapter.submitList(list);
                return;
    }
}
