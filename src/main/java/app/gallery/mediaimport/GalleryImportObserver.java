/*
 * Starts media imports on the MediaImportDelegate held as binding: ImportVideo and ImportPhoto
 * events launch importVideo or importPhoto with the event's uri in the delegate's scope, and each
 * launched Job is stored in extractJob.
 */
package app.gallery.mediaimport;

import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import logging.Logger;

/**
 * The import delegate's gallery observer (moved out of the app.observers.EventObserver hub, kind
 * 26): each import event starts the video or photo import, which replaces the running job.
 */
public final class GalleryImportObserver implements Observer<GalleryEvent> {
    public final Object binding;

    public GalleryImportObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(GalleryEvent t) {
                MediaImportDelegate self = (MediaImportDelegate) binding;
                GalleryEvent event = (GalleryEvent) t;
                Objects.requireNonNull(MediaImportDelegate.Companion);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                // Only these two event kinds act; any other GalleryEvent reaches the return with
                // no effect.
                if (event instanceof GalleryEvent.ImportVideo) {
                    String uri = ((GalleryEvent.ImportVideo) event).uri;
                    CoroutineScope scope = self.scope;
                    // CoroutineStart.DEFAULT schedules the import at once on the scope's
                    // dispatcher; the assignment only replaces the reference to the earlier Job,
                    // and nothing in this method cancels that Job.
                    self.extractJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> ImportVideoCoroutineKt.importVideo(self, uri, continuation));
                } else if (event instanceof GalleryEvent.ImportPhoto) {
                    String uri = ((GalleryEvent.ImportPhoto) event).uri;
                    CoroutineScope scope = self.scope;
                    // This is the same launch for a photo, and it shares extractJob with the video
                    // import, so the field refers to the latest import started.
                    self.extractJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> ImportPhotoCoroutineKt.importPhoto(self, uri, continuation));
                }
                return;
            }
}
