/*
 * Passes each list that the adjust items LiveData emits to the EffectsViewModel's adapter through
 * submitList. The receiver is cast on every call, so it must be an EffectsViewModel.
 */
package app.editor;

import adjust.EffectsViewModel;
import java.util.List;
import androidx.lifecycle.Observer;
import java.util.Objects;

/**
 * Shows the adjust items.
 */
public final class AdjustListObserver implements Observer {

    public final Object receiver;

    public AdjustListObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                EffectsViewModel effectsViewModel = (EffectsViewModel) this.receiver;
                List list = (List) obj;
                effectsViewModel.adapter.submitList(list);
                return;
    }
}
