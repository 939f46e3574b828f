/*
 * Backs the media gallery screen by gathering the LiveData of several delegate view models in one
 * place and grouping each UI event stream with the delegates' observers for that event type. The
 * constructor wires these streams and reports a screen_opened analytics event, and onCleared
 * reports screen_closed. Camera results arrive through onMediaCaptured, which updates the presets
 * view model's selection, analytics and project properties and emits an import event.
 * openCapturedMedia later reopens a captured photo from the uri stored on that photo path.
 */
package com.velbero.app.feature.gallery.ui.media;

import kotlin.jvm.internal.Intrinsics;

import app.survey.events.ClearSelectionAction;
import app.survey.events.CloseSurveyAction;
import app.survey.events.ReleaseMediaAction;
import app.survey.events.ResetSelectionAction;

import tracking.Analytics;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.banner.BannerBinder;
import app.banner.BannerModel;
import app.banner.BannerViewModel;

import app.ui.base.ObserverFanout;

import client.AnalyticsClient;
import app.analytics.AnalyticsHolder;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import app.effects2.SourceType;

import analytics4.Event;
import analytics4.EventMapping;

import analytics2.FirebaseTracker;

import lists.ListFormatter;

import kotlin.jvm.functions.Function1;

import app.gallery2.GalleryBinder;
import app.gallery2.GalleryModel;
import app.gallery2.MediaViewModelDelegate;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import app.logger.Logger2;

import app.ixrerel.EventLogger;

import app.media.MediaListItem;

import app.gallery.mediaimport.GalleryEvent;
import app.gallery.mediaimport.MediaImportDelegate;
import app.gallery.mediaimport.MediaImportEvent;
import app.gallery.mediaimport.MediaImportState;


import app.observe.AlbumViewModel;
import app.observe.SampleMediaBannerBinder;
import app.observe.SampleMediaBannerModel;

import app.presets2.PresetsViewModel;

import app.analytics3.ProcessorHub;

import app.progress2.ProgressModel;
import app.progress2.ProgressViewController;

import sources.AnalyticsSource;

import app.toolbar2.ToolbarModel;
import app.toolbar2.ToolbarTabBinder;

import features.ConfigFeature;

import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.ScreenName;
import app.tracking.TemplateType;

public final class MediaGalleryViewModel extends ViewModel {
    public static final Logger2 defaultContext = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public final MediaImportState mediaImportState;

    public final BannerViewModel bannerViewModel;

    public final MediaViewModelDelegate mediaViewModelDelegate;

    public final AlbumViewModel albumViewModel;

    public final MediaImportDelegate mediaImportDelegate;

    public final PresetsViewModel presetsViewModel;

    /**
     * Cast to EventLogger wherever this view model dispatches an event, so it must be one.
     */
    public final AnalyticsSource analyticsSource;

    public final AnalyticsHolder analyticsHolder;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * This and the following LiveData fields are the delegates' own instances assigned by
     * reference, so the UI observes whatever values the delegates post.
     */
    public final LiveData<List<MediaListItem>> mediaItems;

    public final LiveData<ToolbarModel> toolbarModel;

    public final LiveData<BannerModel> bannerModel;

    public final LiveData<SampleMediaBannerModel> sampleMediaBannerModel;

    public final LiveData<ProgressModel> progressModel;

    public final LiveData<GalleryModel> galleryModel;

    public final LiveData<GalleryEvent> galleryEvents;

    public final LiveData<MediaImportEvent> mediaImportEvents;
    /**
     * Single toolbar observer exposed to the UI, built from the cancel handler and the media and
     * album delegates' toolbar observers.
     */
    public final Observer<ToolbarTabBinder.ToolbarEvent> toolbarEventObserver;

    public final Observer<SampleMediaBannerBinder.SampleMediaBannerEvent> sampleMediaBannerEventObserver;

    public final Observer<BannerBinder.BannerEvent> bannerEventObserver;
    public final Observer<GalleryBinder.GalleryEvent> galleryEventObserver;

    public final Observer<ProgressViewController.ProgressEvent> progressEventObserver;

    public enum ErrorKind {
        GENERAL,
        NO_CONNECTION
    }

    public MediaGalleryViewModel(MediaImportState mediaImportState, BannerViewModel bannerViewModel, MediaViewModelDelegate mediaViewModelDelegate, AlbumViewModel albumViewModel, MediaImportDelegate mediaImportDelegate, PresetsViewModel presetsViewModel, AnalyticsSource analyticsSource, AnalyticsHolder analyticsHolder) {
        this.mediaImportState = mediaImportState;
        this.bannerViewModel = bannerViewModel;
        this.mediaViewModelDelegate = mediaViewModelDelegate;
        this.albumViewModel = albumViewModel;
        this.mediaImportDelegate = mediaImportDelegate;
        this.presetsViewModel = presetsViewModel;
        this.analyticsSource = analyticsSource;
        this.analyticsHolder = analyticsHolder;
        this.mediaItems = mediaViewModelDelegate.mediaItems;
        this.toolbarModel = mediaImportState.toolbar;
        this.bannerModel = bannerViewModel.liveState;
        this.sampleMediaBannerModel = albumViewModel.state;
        this.progressModel = mediaImportState.progress;
        this.galleryModel = mediaViewModelDelegate.state;
        this.galleryEvents = mediaImportState.galleryEvents;
        this.mediaImportEvents = mediaImportState.events;
        // Tracks the gallery cancel button and closes the screen
        final class CancelPressedHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                ToolbarTabBinder.ToolbarEvent event = (ToolbarTabBinder.ToolbarEvent) o;
                Objects.requireNonNull(MediaGalleryViewModel.defaultContext);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.DEBUG;
                if (Intrinsics.areEqual(event, ToolbarTabBinder.ToolbarEvent.CancelPressed.INSTANCE)) {
                    MediaGalleryViewModel model = MediaGalleryViewModel.this;
                    // The cast requires analyticsSource to be an EventLogger; otherwise a
                    // ClassCastException is thrown when cancel is pressed.
                    ProcessorHub processorHub = ((EventLogger) model.analyticsSource).processorHub;
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                    // The event carries an empty property map; applyDefaults fills the builder's
                    // results, which are sent alongside a second Event built from the same name
                    // and map.
                    ScopedBuilder scopedBuilder = new ScopedBuilder(new Event("gallery_cancel_pressed", linkedHashMap, true));
                    Analytics.applyDefaults(scopedBuilder);
                    Map map = scopedBuilder.results;
                    processorHub.dispatchFilteredEvent(new EventMapping(new Event("gallery_cancel_pressed", linkedHashMap, true), map));
                    // LiveData.setValue must run on the main thread, which holds for observer
                    // callbacks delivered by LiveData.
                    model.mediaImportState.events.setValue(MediaImportEvent.Dismissed.INSTANCE);
                }
                return Unit.INSTANCE;
            }

            public CancelPressedHandler() {
                // Arity 1 for the Kotlin lambda base, matching the single event argument of
                // invoke.
                super(1);
            }
        }
        // Passes the cancel handler and the media and album delegates' toolbar observers to
        // ObserverFanout, and its instance becomes the toolbar observer this view model exposes.
        this.toolbarEventObserver = new ObserverFanout(new CancelPressedHandler(), new Observer[]{mediaViewModelDelegate.toolbarEventObserver, albumViewModel.toolbarEventObserver});
        // Each remaining observer is built by ListFormatter.merge from the delegates that take
        // that event type; the gallery observer draws on three delegates and the banner observer
        // on one.
        this.sampleMediaBannerEventObserver = ListFormatter.merge(new Observer[]{albumViewModel.sampleMediaBannerEventObserver, mediaViewModelDelegate.sampleMediaBannerEventObserver}, null, 2);
        this.bannerEventObserver = ListFormatter.merge(new Observer[]{bannerViewModel.eventObserver}, null, 2);
        this.galleryEventObserver = ListFormatter.merge(new Observer[]{mediaViewModelDelegate.galleryEventObserver, albumViewModel.galleryEventObserver, presetsViewModel.galleryEventObserver}, null, 2);
        this.progressEventObserver = ListFormatter.merge(new Observer[]{albumViewModel.progressEventObserver, mediaImportDelegate.progressEventObserver}, null, 2);
        // Reports screen_opened with name GALLERY as soon as the view model is built, pairing with
        // screen_closed in onCleared.
        ProcessorHub processorHub = ((EventLogger) analyticsSource).processorHub;
        ConfigBuilder configBuilder = new ConfigBuilder();
        configBuilder.key = "screen_opened";
        configBuilder.putPairs(new Pair[]{new Pair<>("name", ScreenName.GALLERY)});
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(configBuilder.key, configBuilder.values, configBuilder.cacheEnabled));
        // The builder's results after these two build calls replace configBuilder.results, and
        // that map is dispatched with a fresh Event made from the same key, values and cache flag.
        scopedBuilder.build(FirebaseTracker.Firebase.INSTANCE, ReleaseMediaAction.INSTANCE);
        scopedBuilder.build(ConfigFeature.Key.holder, CloseSurveyAction.INSTANCE);
        configBuilder.results = scopedBuilder.results;
        processorHub.dispatchFilteredEvent(new EventMapping(new Event(configBuilder.key, configBuilder.values, configBuilder.cacheEnabled), configBuilder.results));
    }

    /**
     * Called by the framework when the owning scope is done with the view model; it logs
     * screen_closed with name GALLERY, built like screen_opened but with Firebase and app tracker
     * entries.
     */
    @Override
    public void onCleared() {
        // Throws if mediaImportDelegate is null, before any event is sent.
        Objects.requireNonNull(this.mediaImportDelegate);
        ProcessorHub processorHub = ((EventLogger) this.analyticsSource).processorHub;
        ConfigBuilder configBuilder = new ConfigBuilder();
        configBuilder.key = "screen_closed";
        configBuilder.putPairs(new Pair[]{new Pair<>("name", ScreenName.GALLERY)});
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(configBuilder.key, configBuilder.values, configBuilder.cacheEnabled));
        Analytics.putFirebase(scopedBuilder, ClearSelectionAction.INSTANCE);
        Analytics.putAppTracker(scopedBuilder, ResetSelectionAction.INSTANCE);
        configBuilder.results = scopedBuilder.results;
        processorHub.dispatchFilteredEvent(new EventMapping(new Event(configBuilder.key, configBuilder.values, configBuilder.cacheEnabled), configBuilder.results));
    }

    /**
     * Logs camera_cancel_pressed through the presets view model's analytics source rather than
     * this one's, and the cast requires that source to be an EventLogger.
     */
    public final void onCameraCancelPressed() {
        ProcessorHub processorHub = ((EventLogger) this.presetsViewModel.analyticsSource).processorHub;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event("camera_cancel_pressed", linkedHashMap, true));
        Analytics.applyDefaults(scopedBuilder);
        Map map = scopedBuilder.results;
        processorHub.dispatchFilteredEvent(new EventMapping(new Event("camera_cancel_pressed", linkedHashMap, true), map));
    }

    /**
     * Both branches mark the camera as the source with one item, clear tariffingModelType and set
     * a MEDIA template; they differ in conversion type and import event. For example, a photo uri
     * gives IMG2VIDEO, PHOTO2VIDEO and ImportPhoto and is stored for openCapturedMedia, while a
     * video uri gives VIDEO and ImportVideo and leaves the stored uri untouched.
     */
    public final void onMediaCaptured(Uri uri, boolean isVideo) {
        PresetsViewModel presetsViewModel = this.presetsViewModel;
        Objects.requireNonNull(presetsViewModel);
        Objects.requireNonNull(PresetsViewModel.log);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.DEBUG;
        // The selection is replaced with a camera item marked _from_camera that carries the uri
        // string; a null uri throws here before any analytics is touched.
        presetsViewModel.repository.selectedMedia.setValue(new MediaListItem.MediaItem("_from_camera", uri.toString(), "", "", isVideo, false));
        if (isVideo) {
            ((AnalyticsClient) presetsViewModel.analyticsHolder).setSourceType(SourceType.VIDEO);
            AnalyticsHolder.Companion.setMediaSource(presetsViewModel.analyticsHolder, MediaSource.CAMERA, null, 2, null);
            ((AnalyticsClient) presetsViewModel.analyticsHolder).setItemCount(1);
            presetsViewModel.projectProperties.conversionType = ConversionType.VIDEO;
            presetsViewModel.projectProperties.source = MediaSource.CAMERA;
            presetsViewModel.projectProperties.tariffingModelType = null;
            presetsViewModel.projectProperties.templateType = TemplateType.MEDIA;
            ((EventLogger) presetsViewModel.analyticsSource).trackConversion(ConversionType.VIDEO);
            ((EventLogger) presetsViewModel.analyticsSource).trackImport();
            presetsViewModel.repository.galleryEvents.setValue(new GalleryEvent.ImportVideo(uri.toString()));
            return;
        }
        // Stored so that openCapturedMedia can later reopen this photo.
        presetsViewModel.mediaInteractor.setCapturedUri(uri);
        ((AnalyticsClient) presetsViewModel.analyticsHolder).setSourceType(SourceType.IMG2VIDEO);
        AnalyticsHolder.Companion.setMediaSource(presetsViewModel.analyticsHolder, MediaSource.CAMERA, null, 2, null);
        presetsViewModel.projectProperties.conversionType = ConversionType.PHOTO2VIDEO;
        presetsViewModel.projectProperties.source = MediaSource.CAMERA;
        presetsViewModel.projectProperties.tariffingModelType = null;
        presetsViewModel.projectProperties.templateType = TemplateType.MEDIA;
        ((AnalyticsClient) presetsViewModel.analyticsHolder).setItemCount(1);
        ((EventLogger) presetsViewModel.analyticsSource).trackConversion(ConversionType.PHOTO2VIDEO);
        ((EventLogger) presetsViewModel.analyticsSource).trackImport();
        presetsViewModel.repository.galleryEvents.setValue(new GalleryEvent.ImportPhoto(uri.toString()));
    }

    /**
     * Reads back the uri saved by the photo branch of onMediaCaptured; if none is stored it does
     * nothing, otherwise it posts TakePhoto with that uri on the presets repository's import
     * events.
     */
    public final void openCapturedMedia() {
        PresetsViewModel presetsViewModel = this.presetsViewModel;
        Uri uri = presetsViewModel.mediaInteractor.getCapturedUri();
        if (uri != null) {
            presetsViewModel.repository.events.setValue(new MediaImportEvent.TakePhoto(uri));
        }
    }
}
