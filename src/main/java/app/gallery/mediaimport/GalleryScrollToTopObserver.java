package app.gallery.mediaimport;

import android.view.View;
import androidx.lifecycle.Observer;
import app.gallery.mediaimport.GalleryEvent;
import app.gallery2.GalleryBinder;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * The gallery list scrolls back to the top on ScrollToTop.
 * Moved out of the app.observers.ViewStateObserver hub (the default branch, kinds 29 and up).
 */
public final class GalleryScrollToTopObserver implements Observer {
    public final Object receiver;

    public GalleryScrollToTopObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
                // Every kind from 29 up goes to the gallery handler.
                onDismissed(obj);
                return;
    }

    /**
     * Only ScrollToTop is handled; other gallery events are ignored.
     */
    private final void onDismissed(Object obj) {
        GalleryBinder galleryBinder = (GalleryBinder) this.receiver;
        GalleryEvent galleryEvent = (GalleryEvent) obj;
        Objects.requireNonNull(galleryBinder);
        if (Intrinsics.areEqual(galleryEvent, GalleryEvent.ScrollToTop.INSTANCE)) {
            // Scrolls the list to the first position and hides the overlay together.
            galleryBinder.binding.recyclerView.scrollToPosition(0);
            galleryBinder.binding.overlay.setVisibility(View.GONE);
        }
    }
}
