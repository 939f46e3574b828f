package app.gallery.selection;

import app.format.ContentTypeMapper;
import app.gallery.data.MediaInteractorImpl;
import app.gallery.mediaimport.MediaImportState;
import app.ixrerel.EventLogger;
import app.presets2.PresetsViewModel;
import app.properties.ProjectPropertiesSource;
import client.AnalyticsClient;

/**
 * The gallery's camera delegate under the name the DI graph constructs (ViewModel id 11 passes it
 * as MediaGalleryViewModel's sixth argument, where the view model takes a PresetsViewModel); the
 * arguments are the delegate's own, in its order.
 */
public final class SelectionDelegate extends PresetsViewModel {
    public SelectionDelegate(MediaImportState repository, ContentTypeMapper contentTypeMapper, MediaInteractorImpl mediaInteractor,
                             AnalyticsClient analyticsHolder, EventLogger cache, ProjectPropertiesSource projectProperties) {
        super(repository, contentTypeMapper, mediaInteractor, analyticsHolder, cache, projectProperties);
    }
}
