/*
 * Feeds each observed list to a FilterViewModel's adapter. The scroll is posted to the effects
 * list rather than run inline, so it runs on a later pass of the view's message queue, after
 * submitList has returned.
 */
package app.editor;

import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;
import app.feature.filters.FilterViewModel;
import app.feature.filters.ScrollRunnable;
import java.util.List;
import androidx.lifecycle.Observer;
import java.util.Objects;

/**
 * Shows the filter list, then posts ScrollRunnable's zero-pixel scroll on the list that shows it.
 */
public final class FilterListObserver implements Observer {

    /**
     * Held as Object and cast to FilterViewModel on every change.
     */
    public final Object receiver;

    public FilterListObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                FilterViewModel filterViewModel = (FilterViewModel) this.receiver;
                List list = (List) obj;
                filterViewModel.adapter.submitList(list);
                EffectsRecyclerView effectsRecyclerView = filterViewModel.binding.effectsList;
                effectsRecyclerView.post(new ScrollRunnable(effectsRecyclerView, 0));
                return;
    }
}
