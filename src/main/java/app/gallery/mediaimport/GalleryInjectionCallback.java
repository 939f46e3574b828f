package app.gallery.mediaimport;

import android.content.Context;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;

/**
 * Runs when the activity receives a context. The injected flag keeps injection to one run, and the
 * casts require a MediaGalleryActivity.
 */
public class GalleryInjectionCallback implements d.b_2 {
    public final GalleryBaseActivity activity;

    public GalleryInjectionCallback(GalleryBaseActivity galleryBaseActivity) {
        this.activity = galleryBaseActivity;
    }

    @Override
    public void a(Context context) {
        GalleryBaseActivity galleryBaseActivity = this.activity;
        if (!galleryBaseActivity.injected) {
            galleryBaseActivity.injected = true;
            ((MediaGalleryInjector) galleryBaseActivity.j()).injectMediaGalleryActivity((MediaGalleryActivity) galleryBaseActivity);
        }
    }
}
