package app.gallery.navigation;

import app.banner.BannerViewModel;

/**
 * The gallery's banner delegate under the name the DI graph constructs (ViewModel id 11 passes it
 * as MediaGalleryViewModel's second argument, where the view model takes a BannerViewModel).
 */
public final class GalleryNavigator extends BannerViewModel {
}
