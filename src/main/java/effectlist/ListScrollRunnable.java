package effectlist;

import adjust.ScrollRunnable;

import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;

/**
 * The list scroll task under the name the edit options panel posts it by: the same work as
 * {@link ScrollRunnable} with the same kind id (1 = the edit options list).
 */
public final class ListScrollRunnable implements Runnable {
    public final ScrollRunnable task;

    public ListScrollRunnable(EffectsRecyclerView recyclerView, int id) {
        this.task = new ScrollRunnable(recyclerView, id);
    }

    @Override
    public final void run() {
        task.run();
    }
}
