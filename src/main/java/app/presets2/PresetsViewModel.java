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
 * callback.
 */
public class PresetsViewModel{

    public static final Logger2 DEBUG_FLAG = Logger2.Companion.createFromCaller(Logger2.Companion, null,1);
    public final MediaImportState repository;
    /** repository (the shared import state) under the name the gallery fragment reads. */
    public final MediaImportState eventSource;
    /** eventSource under the name the gallery's event observer reads. */
    public final MediaImportState store;
    public final ContentTypeMapper localStore;
    public final MediaInteractor mapper;
    public final AnalyticsHolder remoteStore;
    public final MediaCache cache;
    public final ProjectPropertiesSource tracker;
    public final Observer<GalleryBinder.GalleryEvent> itemsLive;
    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    public MediaScope callback;

    public PresetsViewModel(MediaImportState repository,
                     ContentTypeMapper localStore,
                     MediaInteractor mapper,
                     AnalyticsHolder remoteStore,
                     MediaCache cache,
                     ProjectPropertiesSource tracker) {
        super();
        this.repository = repository;
        this.eventSource = repository;
        this.store = repository;
        this.localStore = localStore;
        this.mapper = mapper;
        this.remoteStore = remoteStore;
        this.cache = cache;
        this.tracker = tracker;
        // this is passed out here, so the line stays last, after all fields are assigned.
        this.itemsLive = new CameraButtonObserver(this);
        this.galleryEventObserver = itemsLive;
        this.analyticsSource = (EventLogger) cache;
        this.analyticsHolder = remoteStore;
    }

    /**
     * The same members under the names the gallery's view model reads: the graph passes the retry
     * policy's event logger in the cache slot, and the view model logs through it.
     */
    public static final Logger2 log = DEBUG_FLAG;
    public final Observer<GalleryBinder.GalleryEvent> galleryEventObserver;
    public final EventLogger analyticsSource;
    public final AnalyticsHolder analyticsHolder;

}
