/*
 * Observer that reacts to Confirm and Cancel actions from the filter panel. Confirm wires the
 * filter view model's grid decoration and adapter onto its effects list, and Cancel unwires them.
 * The view model is stored untyped and cast on each change. The two branches mirror each other,
 * and RecyclerView keeps every decoration it is given, so the list carries a single decoration
 * only when Confirm and Cancel alternate.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;
import ui.decoration.GridSpacingDecoration;
import app.feature.filters.FilterAction;
import app.feature.filters.FilterViewModel;
import logging.Logger;
import kotlin.NoWhenBranchMatchedException;
import java.util.Objects;
import androidx.lifecycle.Observer;

/**
 * Applies the filter panel's actions to the filter list.
 */
public final class FilterActionObserver implements Observer {

    public final Object binding;

    public FilterActionObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
                FilterViewModel self = (FilterViewModel) binding;
                FilterAction event = (FilterAction) t;
                // A null view model throws NullPointerException here, before any view is touched.
                Objects.requireNonNull(self);
                Objects.requireNonNull(FilterViewModel.LOG);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                // Confirm attaches the grid decoration and the adapter, and Cancel removes both.
                // Any other action throws NoWhenBranchMatchedException.
                if (event instanceof FilterAction.Confirm) {
                    RecyclerView effectsList = self.binding.effectsList;
                    // removeItemDecoration only removes a decoration that was added, so Cancel
                    // undoes this step when decoration.getValue() returns the same instance both
                    // times.
                    effectsList.addItemDecoration((GridSpacingDecoration) self.decoration.getValue());
                    effectsList.setAdapter(self.adapter);
                } else {
                    if (!(event instanceof FilterAction.Cancel)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    RecyclerView effectsList = self.binding.effectsList;
                    effectsList.removeItemDecoration((GridSpacingDecoration) self.decoration.getValue());
                    // A null adapter detaches the list from the view model's adapter, so it no
                    // longer shows the filter items.
                    effectsList.setAdapter(null);
                }
                return;
    }
}
