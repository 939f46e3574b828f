/*
 * Reacts to progress-view events during a media import, and only a Tapped event has any effect. A
 * tap cancels the delegate's extract job if there is one. It then either posts a Dismissed event,
 * when the delegate's effectUnsupported flag is set, or updates the progress model and logs a
 * cancel_video_uploading analytics event with the video length. In both branches the delegate's
 * encodeConfig is cleared afterwards.
 */
package app.gallery.mediaimport;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import analytics4.Event;
import analytics4.EventMapping;

import app.analytics3.ProcessorHub;
import app.effects.VideoEffects;
import app.ixrerel.EventLogger;
import app.logger.Logger2;
import app.progress2.ProgressModel;
import app.progress2.ProgressViewController;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import tracking.Analytics;

/**
 * The import delegate's progress observer (moved out of the app.gallery.mediaimport EventObserver
 * hub, kind 0): a tap on the progress view cancels the running import.
 */
public final class ProgressCancelObserver implements Observer<ProgressViewController.ProgressEvent> {
    /**
     * Held as Object and cast to MediaImportDelegate on each event, so a target of any other type
     * throws ClassCastException on the first onChanged.
     */
    public final Object target;

    public ProgressCancelObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(ProgressViewController.ProgressEvent value) {
                    MediaImportDelegate delegate = (MediaImportDelegate) target;
                    ProgressViewController.ProgressEvent event = (ProgressViewController.ProgressEvent) value;
                    Objects.requireNonNull(MediaImportDelegate.Companion);
                    Logger2.Companion companion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // Every other event skips straight to the return and leaves the delegate
                    // unchanged.
                    if (Intrinsics.areEqual(event, ProgressViewController.ProgressEvent.Tapped.INSTANCE)) {
                        Job extractJob = delegate.extractJob;
                        // A null job means no extraction is running. Cancelling with a null cause
                        // uses the coroutine library's default cancellation exception.
                        if (extractJob != null) {
                            extractJob.cancel(null);
                        }
                        // When the effect can't run (the import set the flag), the screen is dismissed and no cancel
                        // event is logged.
                        if (delegate.effectUnsupported) {
                            delegate.state.events.setValue(MediaImportEvent.Dismissed.INSTANCE);
                        } else {
                            MutableLiveData<ProgressModel> progress = delegate.state.progress;
                            Object current = progress.getValue();
                            // When there is no progress value yet, nothing is copied and only the
                            // analytics event is sent.
                            if (current != null) {
                                progress.setValue(ProgressModel.copy((ProgressModel) current, null, null, null, null, 0, 0, 62));
                            }
                            EventLogger reporter = delegate.fileSystem;
                            VideoEffects.VideoInfo config = delegate.encodeConfig;
                            // Integer division gives whole seconds and drops the remainder, so
                            // 12500 ms becomes 12. Without an encode config the length is 0.
                            long videoLength = (config != null ? config.durationMs : 0L) / 1000;
                            ProcessorHub tracker = ((EventLogger) reporter).tracker;
                            ConfigBuilder builder = new ConfigBuilder();
                            builder.key = "cancel_video_uploading";
                            Pair[] pairs = new Pair[1];
                            Long boxedLength = videoLength;
                            pairs[0] = new Pair<>("video_length", boxedLength);
                            builder.putParams(pairs);
                            String builtName = builder.key;
                            String eventName = builtName == null ? null : builtName;
                            Map<String, Object> params = builder.params;
                            boolean immediate = builder.immediate;
                            Event analyticsEvent = new Event(eventName, params, immediate);
                            ScopedBuilder envelope = new ScopedBuilder(analyticsEvent);
                            // applyDefaults has to run before envelope.params is read, because
                            // that map becomes filteredParams and is the map the event is
                            // dispatched with.
                            Analytics.applyDefaults(envelope);
                            Map filtered = builder.filteredParams = envelope.params;
                            String sentName = builder.key;
                            String sentEventName = sentName == null ? null : sentName;
                            Map<String, Object> sentParams = builder.params;
                            boolean sentImmediate = builder.immediate;
                            // A second Event is built from the same key, params and immediate flag
                            // and paired with the filtered map for dispatch.
                            Event sentEvent = new Event(sentEventName, sentParams, sentImmediate);
                            tracker.dispatchFilteredEvent(new EventMapping(sentEvent, filtered));
                        }
                        // Cleared in both branches, so a later tap logs a length of 0 unless a new
                        // config is set first.
                        delegate.encodeConfig = null;
                    }
                    return;
                }
}
