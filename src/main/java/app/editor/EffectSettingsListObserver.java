/*
 * A LiveData observer that treats its receiver as an EffectSettingsDelegate and passes each
 * observed list, unchanged, to that delegate's adapter through submitList.
 */
package app.editor;

import app.ui.settings.EffectSettingsDelegate;
import java.util.List;
import androidx.lifecycle.Observer;
import java.util.Objects;

/**
 * Shows the effect settings rows.
 */
public final class EffectSettingsListObserver implements Observer {

    /**
     * Held as Object and cast on every change, so a receiver of the wrong type throws
     * ClassCastException in onChanged, not at construction.
     */
    public final Object receiver;

    public EffectSettingsListObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                EffectSettingsDelegate effectSettingsDelegate = (EffectSettingsDelegate) receiver;
                effectSettingsDelegate.adapter.submitList((List) obj);
                return;
    }
}
