/*
 * Observes player events for a timeline delegate when built with arity 16. Playback progress is
 * forwarded as a timeline progress update. A ready event stores the current time and duration in
 * the timeline model, then launches the player-ready coroutine on the delegate's scope. Any other
 * arity or event type leaves the timeline untouched.
 */
package editor.timeline;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.player.PlayerView2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import logging.Logger;

import java.util.Objects;

// The timeline delegate's case of app.observers.EventObserver, moved here: player events move the
// timeline's progress, and a ready player starts the ready coroutine.
public final class EventObserver implements Observer {

    public final Object binding;
    /**
     * Selects the case in onChanged; 16 is the only value handled, and any other makes onChanged
     * return without effect.
     */
    public final int arity;

    public EventObserver(Object binding, int arity) {
        this.arity = arity;
        this.binding = binding;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onChanged(Object t) {
        switch (arity) {
            case 16: {
                TimelineViewModelDelegate self = (TimelineViewModelDelegate) binding;
                PlayerView2.PlayerEvent event = (PlayerView2.PlayerEvent) t;
                // Throws if the shared logger is null, before the event's type is checked.
                Objects.requireNonNull(TimelineViewModelDelegate.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                // Only progress and ready events act; any other player event falls through to the
                // return.
                if (event instanceof PlayerView2.PlayerEvent.VideoPlaybackProgress) {
                    PlayerView2.PlayerEvent.VideoPlaybackProgress playback = (PlayerView2.PlayerEvent.VideoPlaybackProgress) event;
                    long progress = playback.getTimeUs();
                    long duration = playback.getDurationUs();
                    // Each playback tick becomes a timeline progress update, and that update
                    // drives case 8.
                    self.host.getTimelineUpdates().setValue(new TimelineUpdate.UpdateProgress(progress, duration));
                } else if (event instanceof PlayerView2.PlayerEvent.VideoPlayerReady) {
                    PlayerView2.PlayerEvent.VideoPlayerReady ready = (PlayerView2.PlayerEvent.VideoPlayerReady) event;
                    long progress = ready.getCurrentTimeUs();
                    long duration = ready.getDurationUs();
                    MutableLiveData<TimelineModel> timelineModel = self.host.getTimelineModel();
                    Object current = timelineModel.getValue();
                    // With no model value yet, the position is not recorded, but the ready
                    // coroutine is still launched below.
                    if (current != null) {
                        // Position and duration go into the timeline model before the ready
                        // coroutine starts.
                        timelineModel.setValue(TimelineModel.copy$default((TimelineModel) current, 0, false, false, false, 0, progress, duration, false, 159));
                    }
                    CoroutineScope scope = self.scope;
                    // Launched on the delegate's own scope, so cancelling that scope cancels it.
                    BuildersKt.launch(scope == null ? null : scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> PlayerReadyCoroutineKt.playerReadyCoroutine(self, c));
                }
                return;
            }
        }
    }
}
