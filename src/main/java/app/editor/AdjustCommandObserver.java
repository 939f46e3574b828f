package app.editor;

import androidx.recyclerview.widget.RecyclerView;
import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;
import decorations.EffectsItemDecoration;
import adjust.EffectsViewModel;
import adjust.ViewAction;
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
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object command) {
        Object t = command;
                    EffectsViewModel holder = (EffectsViewModel) receiver;
                    ViewAction listState = (ViewAction) t;
                    Objects.requireNonNull(holder);
                    Objects.requireNonNull(EffectsViewModel.logger);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // NavigateBack and ShowEffects pair up: ShowEffects removes the same decoration instance
                    // and clears the adapter that NavigateBack set.
                    if (listState instanceof ViewAction.NavigateBack) {
                        EffectsRecyclerView effectsRecyclerView = holder.binding.effectsList;
                        effectsRecyclerView.addItemDecoration((EffectsItemDecoration) holder.lazyViewModel.getValue());
                        effectsRecyclerView.setAdapter(holder.adapter);
                        effectsRecyclerView.post(new ScrollRunnable(effectsRecyclerView, 0));
                    } else {
                        if (!(listState instanceof ViewAction.ShowEffects)) {
                            throw new NoWhenBranch();
                        }
                        RecyclerView recyclerView = holder.binding.effectsList;
                        recyclerView.removeItemDecoration((EffectsItemDecoration) holder.lazyViewModel.getValue());
                        recyclerView.setAdapter(null);
                    }
                    return;
    }
}
