/*
 * Scrolls an EffectsRecyclerView by zero pixels in both axes when run. Id 0 and every other id
 * make the same scrollBy call, and the other branch also reads the mask settings logger into a
 * local.
 */
package app.feature.filters;

import androidx.recyclerview.widget.RecyclerView;

import app.logger.Logger2;
import app.mask.MaskSettingsViewModel;
import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;

public final class ScrollRunnable implements Runnable {
    public final int id;
    public final EffectsRecyclerView view;

    @Override
    public final void run() {
        switch (id) {
            case 0:
                this.view.scrollBy(0, 0);
                return;
            default: {
                RecyclerView recyclerView = this.view;
                Logger2 logger = MaskSettingsViewModel.logger;
                recyclerView.scrollBy(0, 0);
                return;
            }
        }
    }

    /**
     * The id picks the branch in run.
     */
    public ScrollRunnable(EffectsRecyclerView view, int id) {
        this.id = id;
        this.view = view;
    }
}
