/*
 * Submits each observed item list to a MaskSettingsViewModel's adapter. It then posts a
 * ScrollRunnable with argument 1 on the effects list, which queues the scroll to run after this
 * call returns.
 */
package app.editor;

import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;
import app.feature.filters.ScrollRunnable;
import app.mask.MaskSettingsViewModel;
import java.util.List;
import androidx.lifecycle.Observer;
import java.util.Objects;

/**
 * Shows the mask settings items.
 */
public final class MaskItemsObserver implements Observer {

    /**
     * Holds the MaskSettingsViewModel this observer serves. onChanged casts it on every change, so
     * a wrong type fails there.
     */
    public final Object binding;

    public MaskItemsObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
                MaskSettingsViewModel self = (MaskSettingsViewModel) binding;
                List items = (List) t;
                self.adapter.submitList(items);
                EffectsRecyclerView recyclerView = self.binding.effectsList;
                recyclerView.post(new ScrollRunnable(recyclerView, 1));
                return;
    }
}
