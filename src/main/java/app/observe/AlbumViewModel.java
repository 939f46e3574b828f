/*
 * Holds the sample-media banner state for an album screen and keeps each sample's selected flag in
 * line with the media chosen in the import state. The constructor stores the eight collaborators
 * and seeds mutableState with an initial banner model. It exposes that same object read-only as
 * state, and builds four event observers that each receive this view model. refreshSelection is
 * the one method here that rewrites the banner items. reload and finishSelection both just call
 * it, so every path that changes the chosen media ends in the same recomputation against
 * repository.selectedMedia.
 */
package app.observe;

import extensions.ShareEventFactory;

import app.analytics.AnalyticsHolder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.format.ContentTypeMapper;

import kotlin.jvm.functions.Function1;

import app.gallery2.GalleryBinder;


import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

import app.media.MediaListItem;

import app.gallery.mediaimport.MediaImportState;

import app.feature.support.NetworkStateMonitor;

import app.progress2.ProgressViewController;

import app.properties.ProjectPropertiesSource;

import app.gallery.data.MediaInteractor;
import app.gallery.data.SampleListRepository;
import app.ixrerel.EventLogger;
import samples.SelectionStore;

import app.toolbar2.ToolbarTabBinder;

public class AlbumViewModel {
    public final MediaImportState repository;
    public final SampleListRepository albumSource;
    public final MediaInteractor mediaSource;
    public final ContentTypeMapper contentTypeMapper;
    public final AnalyticsHolder analyticsHolder;
    public final SelectionStore selectionStore;
    public final ProjectPropertiesSource projectProperties;
    public final NetworkStateMonitor network;
    /**
     * Starts with a model built in the constructor, so observers of state get a value before any
     * event arrives.
     */
    public final MutableLiveData<SampleMediaBannerModel> mutableState;
    /**
     * Same instance as mutableState, typed as LiveData so consumers observe it without the setter
     * API.
     */
    public final LiveData<SampleMediaBannerModel> state;
    public final Observer<ToolbarTabBinder.ToolbarEvent> toolbarEventObserver;
    public final Observer<SampleMediaBannerBinder.SampleMediaBannerEvent> sampleMediaBannerEventObserver;
    public final Observer<GalleryBinder.GalleryEvent> galleryEventObserver;
    public final Observer<ProgressViewController.ProgressEvent> progressEventObserver;
    public CoroutineScope scope;
    public Job job;
    /** selectionStore as the event logger it is, as the sample banner observer logs through it. */
    public final EventLogger eventReporter;

    public AlbumViewModel(MediaImportState repository, SampleListRepository albumSource,
                          MediaInteractor mediaSource,
                          ContentTypeMapper contentTypeMapper, AnalyticsHolder analyticsHolder,
                          SelectionStore selectionStore,
                          ProjectPropertiesSource projectProperties,
                          NetworkStateMonitor network) {
        this.repository = repository;
        this.albumSource = albumSource;
        this.mediaSource = mediaSource;
        this.contentTypeMapper = contentTypeMapper;
        this.analyticsHolder = analyticsHolder;
        this.selectionStore = selectionStore;
        this.projectProperties = projectProperties;
        this.network = network;
        this.mutableState = new MutableLiveData<>(new SampleMediaBannerModel(false, null, 3));
        this.state = mutableState;
        // Each observer is given this instance as its owner, so toolbar, sample banner, gallery
        // and progress events are handled against this view model's fields.
        this.toolbarEventObserver = new AlbumToolbarObserver(this);
        this.sampleMediaBannerEventObserver = new SampleBannerObserver(this);
        this.galleryEventObserver = new GalleryEventObserver(this, 28);
        this.progressEventObserver = new ProgressTapObserver(this);
        // The cast runs during construction, so the constructor throws ClassCastException when the
        // given selectionStore does not also implement EventLogger; when it succeeds both fields
        // refer to the same object.
        this.eventReporter = (EventLogger) selectionStore;
    }

    /**
     * Shared by all instances and declared before LOGGER, so LOGGER, initialised later in textual
     * order, copies a non-null reference.
     */
    public static final Logger logger = Logger.Companion.createDefault(Logger.Companion, null, 1);

    public final void refreshSelection() {
        // Marks the item of the current album as selected and clears the flag on all others
        final class SelectionMapper extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                SampleMediaBannerModel model = (SampleMediaBannerModel) o;
                Iterable items = model.items;
                AlbumViewModel owner = AlbumViewModel.this;
                // collectionSizeOrDefault gives the exact size when items is a Collection and 10
                // otherwise, so the new list is presized for the usual case.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (MediaListItem.SampleMediaItem entry : (Iterable<MediaListItem.SampleMediaItem>) items) {
                    String id = entry.id;
                    // The chosen media is read again for each entry. With nothing chosen the
                    // comparison is against null, so only an entry whose own id is also null would
                    // match, and any other selected entry is cleared.
                    MediaListItem currentAlbum = owner.repository.selectedMedia.getValue();
                    boolean selected;
                    if (Intrinsics.areEqual(id, currentAlbum != null ? currentAlbum.getStableId() : null)) {
                        selected = true;
                        // A matching entry is copied with selected set to true even if it already
                        // was, so its object is replaced on every pass; the null arguments with 15
                        // leave the other four fields as in entry.
                        entry = MediaListItem.SampleMediaItem.copy$default(entry, null, null, null, null, selected, 15);
                    } else if (entry.selected) {
                        selected = false;
                        entry = MediaListItem.SampleMediaItem.copy$default(entry, null, null, null, null, selected, 15);
                    }
                    // Entries that neither match nor were selected are added unchanged as the same
                    // object. For example, with three items where the second matches and the first
                    // was selected, the first two are replaced and the third is reused.
                    list.add(entry);
                }
                // The rebuilt list, in the same order as the input, goes into a copy of the model.
                return SampleMediaBannerModel.copy(model, false, list, 1);
            }

            public SelectionMapper() {
                // super(1) gives the function an arity of one parameter, matching invoke.
                super(1);
            }
        }

        final var selectionMapper = new SelectionMapper();

        // mutableState and the mapper are handed to ShareEventFactory.mapLiveData; the mapper only
        // reads the model it is given and returns the replacement.
        ShareEventFactory.mapLiveData(mutableState, selectionMapper);
    }

    /**
     * Alias of logger: both static fields point to the same Logger object.
     */
    public static final Logger LOGGER = logger;

    /** Choosing device media deselects the samples: the selection marks are recomputed. */
    public final void reload() {
        // Does no work of its own, so it behaves exactly like finishSelection.
        refreshSelection();
    }

    /** After a sample is chosen or dropped, the selection marks are recomputed. */
    public final void finishSelection() {
        refreshSelection();
    }

    /** The album delegate's companion, read by the gallery fragment before the first sample load. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }
    }
}
