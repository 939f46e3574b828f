package app.presets2;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsHolder;
import app.dispatch.MediaCache;
import app.ixrerel.EventLogger;
import app.gallery.data.MediaInteractor;
import app.effects2.MediaScope;
import app.format.ContentTypeMapper;
import app.gallery.mediaimport.MediaImportState;
import app.gallery2.GalleryBinder;
import app.logger.Logger2;
import app.properties.ProjectPropertiesSource;

/**
 * Gathers the media, analytics and project-property sources for presets. All are final except
 * mediaScope.
 */
public class PresetsViewModel{

    public static final Logger2 log = Logger2.Companion.createFromCaller(Logger2.Companion, null,1);
    public final MediaImportState repository;
    public final ContentTypeMapper contentTypeMapper;
    public final MediaInteractor mediaInteractor;
    public final AnalyticsHolder analyticsHolder;
    public final MediaCache cache;
    public final ProjectPropertiesSource projectProperties;
    public final Observer<GalleryBinder.GalleryEvent> galleryEventObserver;
    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    public MediaScope mediaScope;

    public PresetsViewModel(MediaImportState repository,
                     ContentTypeMapper contentTypeMapper,
                     MediaInteractor mediaInteractor,
                     AnalyticsHolder analyticsHolder,
                     MediaCache cache,
                     ProjectPropertiesSource projectProperties) {
        super();
        this.repository = repository;
        this.contentTypeMapper = contentTypeMapper;
        this.mediaInteractor = mediaInteractor;
        this.analyticsHolder = analyticsHolder;
        this.cache = cache;
        this.projectProperties = projectProperties;
        // this is passed out here, so the line stays last, after all fields are assigned.
        this.galleryEventObserver = new CameraButtonObserver(this);
        this.analyticsSource = (EventLogger) cache;
    }

    /**
     * cache as the event logger it is: the graph passes the retry policy's event logger in the
     * cache slot, and the gallery's view model logs through it.
     */
    public final EventLogger analyticsSource;

}
