package app.gallery.medialist;

import app.context.ContextSettings;
import app.format.ContentTypeMapper;
import app.gallery.data.MediaInteractorImpl;
import app.gallery.data.SampleListRepository;
import app.gallery.mediaimport.MediaImportState;
import app.ixrerel.EventLogger;
import app.observe.AlbumViewModel;
import app.properties.ProjectPropertiesSource;
import client.AnalyticsClient;

/**
 * The gallery's sample (album banner) delegate under the name the DI graph constructs (ViewModel
 * id 11 passes it as MediaGalleryViewModel's fourth argument, where the view model takes an
 * AlbumViewModel); the arguments are the delegate's own, in its order.
 */
public final class MediaListDelegate extends AlbumViewModel {
    public MediaListDelegate(MediaImportState repository, SampleListRepository albumSource, MediaInteractorImpl mediaSource,
                             ContentTypeMapper contentTypeMapper, AnalyticsClient analyticsHolder, EventLogger selectionStore,
                             ProjectPropertiesSource projectProperties, ContextSettings network) {
        super(repository, albumSource, mediaSource, contentTypeMapper, analyticsHolder, selectionStore, projectProperties, network);
    }
}
