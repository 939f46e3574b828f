/*
 * Turns timeline events into seeks for a timeline delegate when built with kind 19. A play step or
 * a progress change yields its time in microseconds, which is passed to seekTo. Other event types
 * return without seeking, and any other kind does nothing.
 */
package editor.timeline;

import androidx.lifecycle.Observer;

import app.logger.Logger2;

import java.util.Objects;

// The timeline delegate's case of app.observers.ViewStateObserver, moved here: timeline events
// that carry a time seek the timeline position.
public final class ViewStateObserver implements Observer {
    public final int kind;
    public final Object receiver;

    public ViewStateObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 19: {
                TimelineViewModelDelegate timelinePlaybackDelegate = (TimelineViewModelDelegate) this.receiver;
                TimelinePresenter.TimelineEvent timelineEvent = (TimelinePresenter.TimelineEvent) obj;
                // Throws if the delegate's shared tag is null, before the event is looked at.
                Objects.requireNonNull(TimelineViewModelDelegate.sharedTag);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                long timeUs;
                if (timelineEvent instanceof TimelinePresenter.TimelineEvent.VideoPlayStep) {
                    timeUs = ((TimelinePresenter.TimelineEvent.VideoPlayStep) timelineEvent).timeUs;
                } else {
                    if (!(timelineEvent instanceof TimelinePresenter.TimelineEvent.ProgressChanged)) {
                        return;
                    }
                    timeUs = ((TimelinePresenter.TimelineEvent.ProgressChanged) timelineEvent).timeUs;
                }
                // Both event types end in this one seek call with whatever time they carried.
                timelinePlaybackDelegate.seekTo(timeUs);
                return;
            }
        }
    }
}
