/*
 * Declares a single method that is passed a MediaGalleryFragment instance.
 */
package app.gallery.mediaimport;

public interface MediaGalleryCallback {
    void onGalleryAction(MediaGalleryFragment fragment);
}
