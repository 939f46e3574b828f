/*
 * Injection entry that the gallery activity's generated component is cast to.
 */
package app.gallery.mediaimport;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;

public interface MediaGalleryInjector {
    void injectMediaGalleryActivity(MediaGalleryActivity mediaGalleryActivity);
}
