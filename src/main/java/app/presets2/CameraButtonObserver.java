/*
 * Answers the gallery's action button by asking the media import flow for the camera picker, then
 * logging the action. The target must be a PresetsViewModel and each value a
 * GalleryBinder.GalleryEvent; any other event does nothing.
 */
package app.presets2;

import androidx.lifecycle.Observer;

import app.effects2.MediaScope;
import app.gallery.mediaimport.MediaImportEvent;
import app.gallery2.GalleryBinder;
import app.ixrerel.EventLogger;
import app.logger.Logger2;
import app.tracking.MediaSource;
import app.tracking.TemplateType;
import app.ui.base.ObserverWrappingLiveData;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import media.MediaFilter;

/**
 * The camera delegate's gallery observer (moved out of the app.gallery.mediaimport EventObserver
 * hub, kind 1): the action button asks for the camera picker, with the delegate's filter.
 */
public final class CameraButtonObserver implements Observer {
    /**
     * The presets view model whose repository, media scope and logger the click uses.
     */
    public final Object target;

    public CameraButtonObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        MediaScope cameraFilter = null;
        Object fallback = null;
                    PresetsViewModel presenter = (PresetsViewModel) target;
                    GalleryBinder.GalleryEvent event = (GalleryBinder.GalleryEvent) value;
                    Objects.requireNonNull(PresetsViewModel.log);
                    Logger2.Companion companion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // The event is compared by equality with the singleton, so only the
                    // action-button click is handled.
                    if (Intrinsics.areEqual(event, GalleryBinder.GalleryEvent.ActionButtonClicked.INSTANCE)) {
                        ObserverWrappingLiveData<MediaImportEvent> events = presenter.repository.events;
                        MediaScope mediaScope = presenter.mediaScope;
                        if (mediaScope != null) {
                            cameraFilter = mediaScope;
                            fallback = cameraFilter;
                        }
                        // The picker gets the view model's media scope, or null when it has none.
                        events.setValue(new MediaImportEvent.ShowCameraPicker(cameraFilter));
                        EventLogger cache = (EventLogger) presenter.cache;
                        // The logged media type comes from the repository's current media filter,
                        // with the source fixed as camera and the template type as media.
                        MediaFilter.Type eventContext = presenter.contentTypeMapper.mapMediaType(presenter.repository.mediaFilter);
                        MediaSource source = MediaSource.CAMERA;
                        TemplateType templateType = TemplateType.MEDIA;
                        ((EventLogger) cache).logAction(eventContext, source, templateType, null, null);
                    }
                    return;
                }
}
