package com.velbero.app.feature.gallery.ui.picker;

import analytics.Analytics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.effects2.MediaScope;

import app.ixrerel.EventLogger;

import eventparams.EventParamsBuilder;

import events.Event;
import analytics4.EventMapping;

import galleryanalytics.GalleryAnalytics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.logger.Logger2;

import app.media.MediaDirectoryModel;

import app.gallery.mediaimport.EventObserver;

import app.format.ContentTypeMapper;

import mediastore.MediaStoreDirectories;

import app.gallery.picker.DirectoryPickerPresenter;
import app.gallery.picker.DirectoryPickerState;

import tracking.EventTracker;

import app.ui.base.ObserverWrappingLiveData;

/**
 * Holds the album list for the directory picker and reports closing the album both to analytics
 * and to observers of closeEvents.
 */
public final class DirectoryPickerViewModel extends ViewModel {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.INSTANCE, null, 1);
    public final MediaStoreDirectories directories;
    public final ContentTypeMapper mediaSource;
    public MediaScope prefs;
    public final GalleryAnalytics analytics;
    public long lastRefreshTime;
    public final MutableLiveData<List<MediaDirectoryModel>> albumsMutable;
    /**
     * albums is the same object as albumsMutable, typed as LiveData so holders of albums cannot
     * set values without a cast.
     */
    public final LiveData<List<MediaDirectoryModel>> albums;
    public final ObserverWrappingLiveData<DirectoryPickerState> closeEventsMutable;
    public final LiveData<DirectoryPickerState> closeEvents;
    public final Observer<DirectoryPickerPresenter.Event> albumSource;
    public DirectoryPickerViewModel(MediaStoreDirectories mediaStoreDirectories, ContentTypeMapper mediaSource, GalleryAnalytics eventLogger) {

        this.directories = mediaStoreDirectories;
        this.mediaSource = mediaSource;
        this.analytics = eventLogger;
        this.lastRefreshTime = 0L;
        MutableLiveData<List<MediaDirectoryModel>> albumsLiveData = new MutableLiveData<>();
        this.albumsMutable = albumsLiveData;
        this.albums = albumsLiveData;
        ObserverWrappingLiveData observerWrappingLiveData = new ObserverWrappingLiveData(null, 1);
        this.closeEventsMutable = observerWrappingLiveData;
        // closeEvents and closeEventsMutable are one instance, in the same way as albums.
        this.closeEvents = observerWrappingLiveData;
        this.albumSource = new EventObserver(this, 4);
    }

    /**
     * The album_closed event is dispatched before the Exit state is emitted.
     */
    public final void closeAlbum() {
        EventTracker tracker = ((EventLogger) this.analytics).tracker;
        LinkedHashMap params = new LinkedHashMap<>();
        // The builder collects the default parameters that are sent along with the event.
        EventParamsBuilder builder = new EventParamsBuilder(new Event("album_closed", params, true));
        Analytics.applyDefaultParams(builder);
        Map builtParams = builder.params;
        // The event given to the tracker is a second Event with the same name and params map. The
        // default parameters travel beside it as builtParams.
        tracker.dispatchFilteredEvent(new EventMapping(new Event("album_closed", params, true), builtParams));
        this.closeEventsMutable.l(new DirectoryPickerState.Exit(null));
    }
}
