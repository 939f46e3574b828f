/*
 * Handles gallery events for the album view model. A CameraRequested event acts only when the
 * selected media is a sample: it records the sample as the analytics and project source, then
 * imports it at once when it has a uri, downloads it in a coroutine when online, or reports a
 * no-connection failure when offline. A selection change reloads the view model, and a
 * scroll-state change folds the sample banner if it is expanded. Other events do nothing.
 */
package app.observe;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsHolder;
import app.effects2.SourceType;
import app.gallery.mediaimport.GalleryEvent;
import app.gallery.mediaimport.MediaImportEvent;
import app.gallery2.GalleryBinder;
import app.ixrerel.EventLogger;
import app.media.MediaListItem;
import app.progress2.ProgressModel;
import app.properties.ProjectPropertiesSource;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.TemplateType;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import logging.Logger;

/**
 * The album delegate's gallery observer (moved out of the app.observers.EventObserver hub, kind
 * 28): the next button on a chosen sample imports it, downloading it first when it has no local
 * file; choosing device media deselects the samples; scrolling folds the sample banner.
 */
public final class GalleryEventObserver implements Observer {
    /**
     * Cast to AlbumViewModel on each event, so it must be one.
     */
    public final Object binding;
    public final int kind;

    public GalleryEventObserver(Object binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object t) {
                AlbumViewModel self = (AlbumViewModel) binding;
                GalleryBinder.GalleryEvent event = (GalleryBinder.GalleryEvent) t;
                Objects.requireNonNull(AlbumViewModel.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                // True only for CameraRequested, the event that starts the sample import below.
                boolean sampleRequested = event instanceof GalleryBinder.GalleryEvent.CameraRequested;
                // Serves as the int form of true in the banner check further down.
                int bannerVisible = 1;
                if (sampleRequested) {
                    MediaListItem sampleItem = self.repository.selectedMedia.getValue();
                    // With nothing selected or a device item selected, CameraRequested does
                    // nothing.
                    if (sampleItem instanceof MediaListItem.SampleMediaItem) {
                        AnalyticsHolder analyticsClient = self.analyticsHolder;
                        SourceType sourceType = SourceType.VIDEO;
                        ((AnalyticsHolder) analyticsClient).setSourceType(sourceType);
                        AnalyticsHolder sourceClient = self.analyticsHolder;
                        MediaSource mediaSource = MediaSource.SAMPLE;
                        MediaListItem.SampleMediaItem sample = (MediaListItem.SampleMediaItem) sampleItem;
                        String sampleId = sample.id;
                        ((AnalyticsHolder) sourceClient).setSource(mediaSource, sampleId);
                        ((AnalyticsHolder) self.analyticsHolder).setCount(1);
                        ProjectPropertiesSource properties = self.projectProperties;
                        properties.conversionType = ConversionType.VIDEO;
                        String templateId = sample.id;
                        properties.source = mediaSource;
                        properties.templateId = templateId;
                        // Chosen by the sample id: a non-null id marks the project as a sample
                        // template, a null one as plain media.
                        properties.templateType = templateId != null ? TemplateType.SAMPLE : TemplateType.MEDIA;
                        ((EventLogger) self.selectionStore).trackMediaSelected();
                        String sampleUri = sample.uri;
                        // No uri means the sample has no local file yet and must be downloaded;
                        // otherwise it is imported straight from the uri.
                        if (sampleUri == null) {
                            // Read before the coroutine starts, so the download uses the id of the
                            // sample chosen now even if the selection changes meanwhile.
                            String downloadId = sample.id;
                            int downloadLevel = Logger.minLevel;
                            if (!self.network.isOnline()) {
                                int offlineLevel = Logger.minLevel;
                                MutableLiveData<ProgressModel> progress = self.repository.progress;
                                Object current = progress.getValue();
                                if (current != null) {
                                    // The current progress, if any, is replaced by a copy built
                                    // through ProgressModel.copy before the failure event is
                                    // posted; with no progress value only the event is sent.
                                    progress.setValue(ProgressModel.copy((ProgressModel) current, null, null, null, null, 0, 0, 62));
                                }
                                self.repository.events.setValue(new MediaImportEvent.ShowImportFailed(MediaGalleryViewModel.ErrorKind.NO_CONNECTION));
                            } else {
                                CoroutineScope scope = self.scope;
                                // The launched job is stored on the view model, overwriting
                                // whatever job was stored before; the download itself runs in
                                // downloadSampleMedia.
                                self.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> SampleDownloadSuspendKt.downloadSampleMedia(self, downloadId, coroutineScope, continuation));
                            }
                        } else {
                            self.repository.galleryEvents.setValue(new GalleryEvent.ImportVideo(sampleUri));
                        }
                    }
                } else if (event instanceof GalleryBinder.GalleryEvent.MediaItemSelectionChanged) {
                    // A change in the chosen device media only triggers reload here.
                    self.reload();
                } else if (Intrinsics.areEqual(event, GalleryBinder.GalleryEvent.ScrollStateChanged.INSTANCE)) {
                    SampleMediaBannerModel banner = self.state.getValue();
                    // The banner folds only when a value exists and is expanded; a collapsed or
                    // missing banner is left untouched, so repeated scroll events write nothing.
                    if ((banner == null || !banner.isExpanded ? 0 : bannerVisible) != 0) {
                        MutableLiveData<SampleMediaBannerModel> bannerState = self.mutableState;
                        Object current = bannerState.getValue();
                        if (current != null) {
                            bannerState.setValue(SampleMediaBannerModel.copy((SampleMediaBannerModel) current, false, null, 2));
                        }
                    }
                }
                return;
            }
}
