package app.editor;

import androidx.recyclerview.widget.RecyclerView;
import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;
import decorations.EffectsItemDecoration;
import effectslist.EffectsListState;
import effectslist.EffectsRecyclerViewHolder;
import adjust.ScrollRunnable;
import errors.NoWhenBranch;
import java.util.Objects;
import app.logger.Logger2;
import androidx.lifecycle.Observer;

/**
 * Applies the adjust panel's commands to the adjust list (receiver: the screen's adjust.EffectsViewModel).
 */
public final class AdjustCommandObserver implements Observer {

    public final Object receiver;

    public AdjustCommandObserver(Object receiver) {
        // The screen passes its adjust view model; the moved case reads its list parts as a holder.
        this.receiver = EffectsRecyclerViewHolder.of(receiver);
    }

    @Override
    public final void onChanged(Object command) {
        // The adjust presenter's command, as the list state the moved case tests.
        Object t = EffectsListState.of(command);
                    EffectsRecyclerViewHolder holder = (EffectsRecyclerViewHolder) receiver;
                    EffectsListState listState = (EffectsListState) t;
                    Objects.requireNonNull(holder);
                    Objects.requireNonNull(EffectsRecyclerViewHolder.LOGGER);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // Shown and Hidden pair up: Hidden removes the same decoration instance and
                    // clears the adapter that Shown set.
                    if (listState instanceof EffectsListState.Shown) {
                        EffectsRecyclerView effectsRecyclerView = holder.binding.effectsList;
                        effectsRecyclerView.g((EffectsItemDecoration) holder.itemDecoration.getValue());
                        effectsRecyclerView.setAdapter(holder.adapter);
                        effectsRecyclerView.post(new ScrollRunnable(effectsRecyclerView, 0));
                    } else {
                        if (!(listState instanceof EffectsListState.Hidden)) {
                            throw new NoWhenBranch();
                        }
                        RecyclerView recyclerView = holder.binding.effectsList;
                        recyclerView.removeItemDecoration((EffectsItemDecoration) holder.itemDecoration.getValue());
                        recyclerView.setAdapter(null);
                    }
                    return;
    }
}
