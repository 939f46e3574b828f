/*
 * Turns events from the directory picker list into analytics events and a single close result for
 * the screen. onAlbumEvent is exposed as the albumSource observer, and it reads the album list
 * held in albumsMutable. A chosen directory is logged as "album_chosen" with its 1-based position,
 * but only once that list has been loaded. It is then emitted through closeEvents as an Exit
 * carrying the directory's id and resolved name. A dismissal goes through closeAlbum, which logs
 * "album_closed" and emits an Exit with no directory, so closeEvents is the one channel that
 * carries the outcome in both cases.
 */
package com.velbero.app.feature.gallery.ui.picker;

import tracking.Analytics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.effects2.MediaScope;

import app.ixrerel.EventLogger;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import analytics4.Event;
import analytics4.EventMapping;


import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.logger.Logger2;

import app.media.MediaDirectoryModel;


import app.format.ContentTypeMapper;

import app.gallery.source.SampleListSource;

import app.gallery.picker.DirectoryPickerPresenter;
import app.gallery.picker.DirectoryPickerState;

import app.analytics3.ProcessorHub;
import app.media.SelectedDirectory;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.ui.base.ObserverWrappingLiveData;

public final class DirectoryPickerViewModel extends ViewModel {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.INSTANCE, null, 1);
    public final SampleListSource directories;
    public final ContentTypeMapper mediaSource;
    public MediaScope mediaFilter;
    public final EventLogger analytics;
    public long selectedDirectoryId;
    /**
     * Holds the album list the picker shows; onAlbumEvent reads it only to find the position of
     * the chosen album for analytics.
     */
    public final MutableLiveData<List<MediaDirectoryModel>> albumsMutable;
    public final LiveData<List<MediaDirectoryModel>> albums;
    /**
     * Carries the picker's exit state; the screen observes it through the read-only closeEvents
     * view of the same object.
     */
    public final ObserverWrappingLiveData<DirectoryPickerState> closeEventsMutable;
    public final LiveData<DirectoryPickerState> closeEvents;
    public final Observer<DirectoryPickerPresenter.Event> albumSource;
    public DirectoryPickerViewModel(SampleListSource mediaStoreDirectories, ContentTypeMapper mediaSource, EventLogger eventLogger) {

        this.directories = mediaStoreDirectories;
        this.mediaSource = mediaSource;
        this.analytics = eventLogger;
        this.selectedDirectoryId = 0L;
        MutableLiveData<List<MediaDirectoryModel>> albumsLiveData = new MutableLiveData<>();
        this.albumsMutable = albumsLiveData;
        this.albums = albumsLiveData;
        ObserverWrappingLiveData observerWrappingLiveData = new ObserverWrappingLiveData(null, 1);
        this.closeEventsMutable = observerWrappingLiveData;
        this.closeEvents = observerWrappingLiveData;
        // A method reference, so any presenter event delivered to this observer goes straight into
        // onAlbumEvent.
        this.albumSource = this::onAlbumEvent;
    }

    /**
     * Sends "album_closed" with no parameters of its own, then signals that the picker closed
     * without a choice.
     */
    public final void closeAlbum() {
        ProcessorHub tracker = ((EventLogger) this.analytics).tracker;
        LinkedHashMap params = new LinkedHashMap<>();
        // The builder collects the default parameters that are sent along with the event.
        ScopedBuilder builder = new ScopedBuilder(new Event("album_closed", params, true));
        // Analytics.track fills builder.results, which is read on the next line and dispatched as
        // the filtered parameters together with a fresh copy of the event.
        Analytics.track(builder);
        Map builtParams = builder.results;
        tracker.dispatchFilteredEvent(new EventMapping(new Event("album_closed", params, true), builtParams));
        // A null directory in Exit is how observers tell a dismissal apart from a selection.
        this.closeEventsMutable.setValue(new DirectoryPickerState.Exit(null));
    }

    /**
     * Handles the picker's list events: a chosen album is logged and closes the picker with it;
     * a dismissal closes the album.
     */
    public final void onAlbumEvent(DirectoryPickerPresenter.Event event)
        {
            DirectoryPickerViewModel picker = this;
                                Objects.requireNonNull(DirectoryPickerViewModel.logger);
            Logger2.Companion tree = Logger2.companion;
            int treeCount = Logger2.level;
            if (event instanceof DirectoryPickerPresenter.Event.DirectorySelected) {
                MediaDirectoryModel album = ((DirectoryPickerPresenter.Event.DirectorySelected) event).model;
                List<MediaDirectoryModel> albums = picker.albumsMutable.getValue();
                // With no album list loaded yet, the analytics step is skipped, but the selected
                // directory is still returned below.
                if (albums != null) {
                    EventLogger analytics = picker.analytics;
                    // Converts indexOf to a 1-based position: the third album in the list gives 3.
                    // An album missing from the list gives -1 + 1 = 0.
                    int index = albums.indexOf(album) + 1;
                    ProcessorHub tracker = ((EventLogger) analytics).tracker;
                    ConfigBuilder builder = new ConfigBuilder();
                    builder.key = "album_chosen";
                    Pair[] pairs = new Pair[1];
                    Integer boxedIndex = index;
                    pairs[0] = new Pair<>("index", boxedIndex);
                    builder.putPairs(pairs);
                    String builtName = builder.key;
                    String eventName = builtName == null ? null : builtName;
                    Map<String, Object> params = builder.properties;
                    boolean immediate = builder.extras;
                    Event analyticsEvent = new Event(eventName, params, immediate);
                    // The envelope wraps the built event so Analytics.track can collect the extra
                    // parameters into envelope.results. These are stored back on the builder and
                    // dispatched alongside the event.
                    ScopedBuilder envelope = new ScopedBuilder(analyticsEvent);
                    Analytics.track(envelope);
                    Map filtered = builder.results = envelope.results;
                    String sentName = builder.key;
                    String sentEventName = sentName == null ? null : sentName;
                    Map<String, Object> sentParams = builder.properties;
                    boolean sentImmediate = builder.extras;
                    // Rebuilt from the same key, properties and extras as analyticsEvent, so the
                    // dispatched event matches the one that was tracked.
                    Event sentEvent = new Event(sentEventName, sentParams, sentImmediate);
                    tracker.dispatchFilteredEvent(new EventMapping(sentEvent, filtered));
                }
                ObserverWrappingLiveData<DirectoryPickerState> closeEvents = picker.closeEventsMutable;
                ContentTypeMapper mediaSource = picker.mediaSource;
                long albumId = album.id;
                // The album name is resolved against the mapper's context, so the result carries
                // plain text rather than an unresolved name.
                String albumName = album.name.resolve(mediaSource.context);
                SelectedDirectory directory = new SelectedDirectory(albumId, albumName, null);
                closeEvents.setValue(new DirectoryPickerState.Exit(directory));
            } else if (Intrinsics.areEqual(event, DirectoryPickerPresenter.Event.Dismissed.INSTANCE)) {
                picker.closeAlbum();
            }
            return;
        }
}
