/*
 * Cancels the album view model's running job when the progress view reports a tap. onChanged
 * passes each emitted event to cancelJob, which casts the receiver to AlbumViewModel and the value
 * to ProgressEvent, so both must have those types. Every other event is ignored, and nothing
 * happens when the job is null.
 */
package app.observe;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.progress2.ProgressViewController;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

/**
 * The album delegate's progress observer (moved out of the androidx.lifecycle.k_2 hub, kind 28).
 */
public final class ProgressTapObserver implements Observer {
    public final Object receiver;

    public ProgressTapObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
        cancelJob(t);
    }

    private final void cancelJob(Object t) {
        AlbumViewModel viewModel = (AlbumViewModel) receiver;
        ProgressViewController.ProgressEvent progressEvent = (ProgressViewController.ProgressEvent) t;
        Objects.requireNonNull(AlbumViewModel.LOGGER);
        Logger2.Companion logCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        // Only the Tapped singleton matches. areEqual tolerates null, so a null event falls
        // through without cancelling.
        if (Intrinsics.areEqual(progressEvent, ProgressViewController.ProgressEvent.Tapped.INSTANCE)) {
            Job job = viewModel.job;
            if (job != null) {
                // The null argument cancels the job with the default cancellation cause.
                job.cancel(null);
            }
        }
    }
}
