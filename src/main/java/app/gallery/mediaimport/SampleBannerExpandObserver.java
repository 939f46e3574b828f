/*
 * Applies each sample media banner state to the banner's header binding. The title's trailing
 * chevron and the list's visibility follow the expanded flag, and the adapter receives the items.
 */
package app.gallery.mediaimport;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import com.velbero.app.R;
import java.util.Objects;
import app.observe.SampleMediaBannerBinder;
import app.observe.SampleMediaBannerModel;
import app.ui.binding5.DualListBinding;

/**
 * The sample media banner: its list and chevron follow the expanded state.
 * Moved out of the app.observers.ViewStateObserver hub (kind 28).
 */
public final class SampleBannerExpandObserver implements Observer {
    public final Object receiver;

    public SampleBannerExpandObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
                updateExpandState(obj);
                return;
    }

    private final void updateExpandState(Object obj) {
        SampleMediaBannerBinder mediaListBinder = (SampleMediaBannerBinder) this.receiver;
        SampleMediaBannerModel mediaListState = (SampleMediaBannerModel) obj;
        Objects.requireNonNull(mediaListBinder);
        // An empty item list leaves the views as the previous state left them, so toggling an
        // empty banner changes nothing on screen.
        if (!mediaListState.items.isEmpty()) {
            DualListBinding headerBinding = (DualListBinding) mediaListBinder.binding.getValue();
            // The chevron sits in the end slot of the title's compound drawables, pointing up when
            // expanded and down when collapsed.
            headerBinding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    mediaListState.isExpanded ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down, 0);
            // A collapsed list is GONE, so it takes no layout space.
            headerBinding.list.setVisibility(!mediaListState.isExpanded ? View.GONE : View.VISIBLE);
            ListAdapter adapter = mediaListBinder.adapter;
            adapter.submitList(mediaListState.items);
        }
    }
}
