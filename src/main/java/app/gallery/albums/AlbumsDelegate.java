package app.gallery.albums;

import app.coroutines.DispatcherProvider;
import app.format.ContentTypeMapper;
import app.gallery.data.SampleListRepository;
import app.gallery.mediaimport.MediaImportState;
import app.gallery.source.SampleListSource;
import app.gallery2.MediaViewModelDelegate;
import app.ixrerel.EventLogger;
import app.properties.ProjectPropertiesSource;
import client.AnalyticsClient;

/**
 * The gallery's media list delegate under the name the DI graph constructs (ViewModel id 11 passes
 * it as MediaGalleryViewModel's third argument, where the view model takes a
 * MediaViewModelDelegate); the arguments are the delegate's own, in its order.
 */
public final class AlbumsDelegate extends MediaViewModelDelegate {
    public AlbumsDelegate(MediaImportState importState, SampleListRepository mediaLoader, SampleListSource preloader,
                          ContentTypeMapper formatter, AnalyticsClient storage, EventLogger albumRepository,
                          ProjectPropertiesSource analytics, DispatcherProvider dispatchers) {
        super(importState, mediaLoader, preloader, formatter, storage, albumRepository, analytics, dispatchers);
    }
}
