/*
 * Hands each list delivered by the observed LiveData to the GalleryBinder's adapter through
 * submitList, with no completion callback.
 */
package app.gallery.mediaimport;

import androidx.lifecycle.Observer;
import app.gallery2.GalleryBinder;
import java.util.List;

/**
 * The gallery list receives the media items.
 * Moved out of the androidx.lifecycle.k_2 hub (kind 25).
 */
public final class GalleryDirectoriesObserver implements Observer {
    public final Object receiver;

    public GalleryDirectoriesObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object t) {
                submitDirectories(t);
                return;
    }

    private final void submitDirectories(Object t) {
        GalleryBinder itemBinding = (GalleryBinder) receiver;
        // The value is cast to a raw List, so any other type throws ClassCastException, while null
        // passes the cast on to submitList.
        List pagedList = (List) t;
        itemBinding.adapter.submitList(pagedList, null);
    }
}
