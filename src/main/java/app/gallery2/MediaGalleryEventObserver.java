/*
 * Turns gallery UI events into changes on a media list delegate. onChanged hands each event to
 * handleGalleryEvent, which casts the receiver to MediaViewModelDelegate and writes to its
 * sharedState LiveData, its galleryState and its analytics objects. A camera request starts a
 * photo or video import of the current selection, and a selection change updates the shared
 * selected item. A clear-selection posts ScrollToTop and logs an event, a scroll report toggles
 * the scroll button, and a fast-scroll release only logs. Each analytics event is enriched through
 * a ScopedBuilder and then sent to the tracker with the enriched params.
 */
package app.gallery2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import analytics4.Event;
import analytics4.EventMapping;

import app.analytics.AnalyticsHolder;
import app.analytics3.ProcessorHub;
import app.effects2.SourceType;
import app.gallery.mediaimport.GalleryEvent;
import app.ixrerel.EventLogger;
import app.logger.Logger2;
import app.media.MediaListItem;
import app.properties.ProjectPropertiesSource;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.TemplateType;

import client.AnalyticsClient;

import config2.ScopedBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import media.MediaFilter;

import tracking.Analytics;

/**
 * The media list delegate's gallery observer (moved out of the app.observers.DispatchingObserver
 * hub, its default branch).
 */
public final class MediaGalleryEventObserver implements Observer<GalleryBinder.GalleryEvent> {
    /**
     * Held as Object and cast on every event, so a receiver that is not a MediaViewModelDelegate
     * fails with ClassCastException when the first event arrives, not at construction.
     */
    public final Object receiver;

    public MediaGalleryEventObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(GalleryBinder.GalleryEvent obj) {
        // The typed event is passed on as Object, and the handler casts it back to
        // GalleryBinder.GalleryEvent.
        this.handleGalleryEvent(obj);
    }

    /**
     * Handles GalleryBinder events for a MediaViewModelDelegate receiver. This is the default
     * branch for every unlisted id.
     */
    private final void handleGalleryEvent(Object galleryEvent) {
        MediaViewModelDelegate mediaViewModelDelegate = (MediaViewModelDelegate) this.receiver;
        GalleryBinder.GalleryEvent it = (GalleryBinder.GalleryEvent) galleryEvent;
        // The cast on the line above lets a null receiver through, so this check is what throws
        // NullPointerException before any field is read.
        Objects.requireNonNull(mediaViewModelDelegate);
        Logger2.Companion companion = Logger2.companion;
        int i = Logger2.callerStackDepth;
        MediaListItem.MediaItem noSelection = null;
        // Events that match none of the five checks below are ignored, because the chain has no
        // final else.
        if (it instanceof GalleryBinder.GalleryEvent.CameraRequested) {
            // The camera request acts on the current selection. A null selection, or one that is
            // not a MediaItemTyped, does nothing.
            MediaListItem selected = mediaViewModelDelegate.sharedState.selectedMedia.getValue();
            if (selected instanceof MediaListItem.MediaItem) {
                MediaListItem.MediaItem mediaItemTyped = (MediaListItem.MediaItem) selected;
                // Both branches set the media count to 1, log the import start and only then post
                // the import event. Because LiveData.setValue notifies observers synchronously,
                // the analytics and project properties are already set when import observers
                // react.
                if (mediaItemTyped.isVideo) {
                    ((AnalyticsClient) mediaViewModelDelegate.analyticsHolder).setSourceType(SourceType.VIDEO);
                    // In the Kotlin default-argument helper, mask 2 marks the second parameter as
                    // defaulted, so the null passed for it is replaced by its default value.
                    AnalyticsHolder.DefaultImpls.setSource$default(mediaViewModelDelegate.analyticsHolder, MediaSource.GALLERY, null, 2, null);
                    mediaViewModelDelegate.projectProperties.conversionType = ConversionType.VIDEO;
                    ProjectPropertiesSource.setSource$default(mediaViewModelDelegate.projectProperties, MediaSource.GALLERY, null, 2);
                    ((AnalyticsClient) mediaViewModelDelegate.analyticsHolder).setMediaCount(1);
                    ((EventLogger) mediaViewModelDelegate.mediaAnalytics).logImportStarted();
                    mediaViewModelDelegate.sharedState.galleryEvents.setValue(new GalleryEvent.ImportVideo(mediaItemTyped.uri));
                } else {
                    ((AnalyticsClient) mediaViewModelDelegate.analyticsHolder).setSourceType(SourceType.IMG2VIDEO);
                    AnalyticsHolder.DefaultImpls.setSource$default(mediaViewModelDelegate.analyticsHolder, MediaSource.GALLERY, null, 2, null);
                    mediaViewModelDelegate.projectProperties.conversionType = ConversionType.PHOTO2VIDEO;
                    ProjectPropertiesSource.setSource$default(mediaViewModelDelegate.projectProperties, MediaSource.GALLERY, null, 2);
                    ((AnalyticsClient) mediaViewModelDelegate.analyticsHolder).setMediaCount(1);
                    ((EventLogger) mediaViewModelDelegate.mediaAnalytics).logImportStarted();
                    mediaViewModelDelegate.sharedState.galleryEvents.setValue(new GalleryEvent.ImportPhoto(mediaItemTyped.uri));
                }
            }
        } else if (it instanceof GalleryBinder.GalleryEvent.MediaItemSelectionChanged) {
            GalleryBinder.GalleryEvent.MediaItemSelectionChanged mediaItemSelectionChanged = (GalleryBinder.GalleryEvent.MediaItemSelectionChanged) it;
            MediaListItem.MediaItem mediaItem = mediaItemSelectionChanged.item;
            boolean isSelected = mediaItemSelectionChanged.selected;
            // Only selecting an item is logged. Deselecting passes noSelection (null), so no item
            // stays selected.
            if (isSelected) {
                EventLogger mediaAnalytics = mediaViewModelDelegate.mediaAnalytics;
                // The screen type is mapped from the shared media filter as it is when the item is
                // selected, so the log follows the filter shown at that moment.
                MediaFilter.Type screen = mediaViewModelDelegate.contentTypeMapper.mapMediaType(mediaViewModelDelegate.sharedState.mediaFilter);
                ((EventLogger) mediaAnalytics).logMediaSelected(screen, MediaSource.GALLERY, TemplateType.MEDIA, null, mediaItem.isVideo ? ConversionType.VIDEO : ConversionType.PHOTO2VIDEO);
            }
            mediaViewModelDelegate.sharedState.selectedMedia.setValue(isSelected ? mediaItem : noSelection);
            // refreshSelection runs after selectedMedia receives the new value.
            mediaViewModelDelegate.refreshSelection();
        } else if (Intrinsics.areEqual(it, GalleryBinder.GalleryEvent.ClearSelection.INSTANCE)) {
            // The scroll request is posted before the analytics work, so observers of
            // galleryEvents run even if dispatching the event throws.
            mediaViewModelDelegate.sharedState.galleryEvents.setValue(GalleryEvent.ScrollToTop.INSTANCE);
            ProcessorHub tracker = ((EventLogger) mediaViewModelDelegate.mediaAnalytics).tracker;
            LinkedHashMap map = new LinkedHashMap<>();
            // Both scroll events are built with the immediate flag true. The same map is placed in
            // the Event given to ScopedBuilder and in the Event that is processed.
            ScopedBuilder scopedBuilder = new ScopedBuilder(new Event("gallery_scroll_to_bottom", map, true));
            Analytics.enrich(scopedBuilder);
            Map params = scopedBuilder.params;
            // A second Event with the same name, map and immediate flag is built for dispatch. The
            // params taken from the builder after enrich travel beside it in the EventMapping.
            tracker.dispatchFilteredEvent(new EventMapping(new Event("gallery_scroll_to_bottom", map, true), params));
        } else if (it instanceof GalleryBinder.GalleryEvent.ScrolledToTop) {
            boolean subScrolled = ((GalleryBinder.GalleryEvent.ScrolledToTop) it).isAtTop;
            MediatorLiveData<GalleryModel> lv = mediaViewModelDelegate.galleryState;
            Object galleryModel = lv.getValue();
            if (galleryModel != null) {
                // For example, a ScrolledToTop with isAtTop true and selectMediaButtonEnabled true
                // produces GalleryModel(true, false), which hides the scroll button and keeps the
                // select button unchanged.
                boolean mediaVisible = ((GalleryModel) galleryModel).selectMediaButtonEnabled;
                // Scroll button visibility is the inverse of atTop, and mediaVisible is carried
                // over. Nothing happens while getValue() returns null.
                lv.setValue(new GalleryModel(mediaVisible, !subScrolled));
            }
        } else if (Intrinsics.areEqual(it, GalleryBinder.GalleryEvent.FastScrollReleased.INSTANCE)) {
            // This uses the same build, enrich and dispatch steps as the clear-selection branch,
            // but posts no gallery event and changes no state.
            ProcessorHub tracker = ((EventLogger) mediaViewModelDelegate.mediaAnalytics).tracker;
            LinkedHashMap map = new LinkedHashMap<>();
            ScopedBuilder scopedBuilder = new ScopedBuilder(new Event("gallery_scrolled_with_slider", map, true));
            Analytics.enrich(scopedBuilder);
            Map params = scopedBuilder.params;
            tracker.dispatchFilteredEvent(new EventMapping(new Event("gallery_scrolled_with_slider", map, true), params));
        }
    }
}
