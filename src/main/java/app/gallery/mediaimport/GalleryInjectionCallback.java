/*
 * Context-available hook that injects a GalleryBaseActivity at most once. The first callback sets
 * the injected flag, then passes the activity, cast to MediaGalleryActivity, to the
 * MediaGalleryInjector taken from its generated component.
 */
package app.gallery.mediaimport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;

public class GalleryInjectionCallback implements OnContextAvailableListener {
    public final GalleryBaseActivity activity;

    public GalleryInjectionCallback(GalleryBaseActivity galleryBaseActivity) {
        this.activity = galleryBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        GalleryBaseActivity galleryBaseActivity = this.activity;
        if (!galleryBaseActivity.injected) {
            galleryBaseActivity.injected = true;
            ((MediaGalleryInjector) galleryBaseActivity.generatedComponent()).injectMediaGalleryActivity((MediaGalleryActivity) galleryBaseActivity);
        }
    }
}
