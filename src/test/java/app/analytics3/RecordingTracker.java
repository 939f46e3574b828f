package app.analytics3;

import java.util.List;
import java.util.Set;

import analytics.tracker.ServerTracker;
import analytics4.Event;
import analytics4.UserProperty;
import app.controls.Adjustable;

/** The backend tracker's place in the analytics hub, for tests: records the events it is given. */
public final class RecordingTracker implements Adjustable {
    private final List<Event> sent;

    public RecordingTracker(List<Event> sent) {
        this.sent = sent;
    }

    /** A hub whose only tracker records into sent. */
    public static ProcessorHub hub(List<Event> sent) {
        return new ProcessorHub(Set.of(new RecordingTracker(sent)));
    }

    public void setUserId(String label) {}
    public boolean isAvailable() { return true; }
    public void setAvailable(boolean available) {}
    public void sendEvent(Event event) { sent.add(event); }
    public void setUserProperty(UserProperty property) {}
    public Adjustable.Holder<?> getOption() { return ServerTracker.TrackerFactory.instance; }
    public boolean isEnabled() { return true; }
    public void setEnabled(boolean enabled) {}
}
