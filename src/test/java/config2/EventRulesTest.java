/*
 * Drives the event model through a hub that holds one recording tracker registered under the
 * Firebase key: events enter through the analytics logger, through ConfigBuilder and
 * ScopedBuilder, or by direct dispatch, and the tests check what reaches that tracker. Filters,
 * the hub's enabled flag and the tracker's own availability each decide whether an event passes.
 * JUnit builds a new instance for each test, so every test starts with an empty recorder, no
 * filters and the hub switched on.
 */
package config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import analytics2.FirebaseTracker;
import analytics4.Event;
import analytics4.EventMapping;
import analytics4.UserProperty;
import app.analytics.AnalyticsEventLogger;
import app.analytics.RemoteSource;
import app.analytics3.ProcessorHub;
import app.controls.Adjustable;
import app.tracking.MediaSource;
import kotlin.Pair;
import kotlin.Unit;

/**
 * The rules of the event model every tracker relies on: what a built event carries, which
 * tracker gets which copy, and when the hub passes an event on.
 */
public class EventRulesTest {

    /** A tracker in the hub under the Firebase key that records what it is handed. */
    private static final class Recorder implements Adjustable {
        /**
         * Holds only what passed the applicability check in sendEvent, so a count here is of
         * events handed over and accepted, not of calls made.
         */
        final List<Event> events = new ArrayList<>();
        /**
         * Flipped by the hub when its own enabled property changes, as the disabled-tracker test
         * shows.
         */
        boolean enabled = true;
        boolean available = true;

        public void setUserId(String label) {}
        public boolean isAvailable() { return available; }
        public void setAvailable(boolean available) { this.available = available; }
        public void sendEvent(Event event) {
            // Records nothing unless Checks.isEffectApplicable accepts this tracker for the event,
            // which is how disabled, unavailable and switched-off cases show up as missing
            // entries.
            if (Checks.isEffectApplicable(this, event)) {
                events.add(event);
            }
        }
        public void setUserProperty(UserProperty property) {}
        /**
         * Returning the Firebase key ties this recorder to the per-tracker copy the event model
         * builds for Firebase, such as the renamed screen_view.
         */
        public Adjustable.Holder<?> getOption() { return FirebaseTracker.Firebase.INSTANCE; }
        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
    }

    /**
     * A LinkedHashSet keeps insertion order; with a single recorder the hub has exactly one
     * tracker to deliver to.
     */
    private static ProcessorHub hubWith(Recorder recorder) {
        Set<Adjustable> trackers = new LinkedHashSet<>();
        trackers.add(recorder);
        return new ProcessorHub(trackers);
    }

    private final Recorder firebase = new Recorder();
    private final ProcessorHub hub = hubWith(firebase);
    private final AnalyticsEventLogger logger = new AnalyticsEventLogger(hub);

    @Test
    public void nullValuesAreDroppedAndTrackingEnumsSendTheirValue() {
        ConfigBuilder builder = new ConfigBuilder();
        // The three pairs cover an enum turned into its tracking value, a null dropped outright
        // and a plain number kept as is.
        builder.putPairs(new Pair<>("source", MediaSource.GALLERY), new Pair<>("missing", null), new Pair<>("count", 3));
        assertEquals("phone gallery", builder.properties.get("source"));
        assertEquals(3, builder.properties.get("count"));
        assertFalse(builder.properties.containsKey("missing"));
        try {
            // A value of any other type throws IllegalStateException, and the message must name
            // the key so the bad field can be found.
            builder.putPairs(new Pair<>("when", new Object()));
            fail("a value of another type is refused");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("when"));
        }
    }

    @Test
    public void aTrackerGetsOnlyTheFieldsItsBlockNames() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "_screen_view";
        // Only "name" is mapped in the Firebase block below, so "extra" is absent from the
        // Firebase copy, leaving one property.
        builder.putPairs(new Pair<>("name", "Settings"), new Pair<>("extra", "x"));
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        scoped.build(FirebaseTracker.Firebase.INSTANCE, scope -> {
            scope.name = "screen_view";
            scope.fieldNames.put("name", "screen_name");
            return Unit.INSTANCE;
        });
        Event firebase = scoped.results.get(FirebaseTracker.Firebase.INSTANCE);
        assertEquals("screen_view", firebase.name);
        assertEquals(1, firebase.properties.size());
        assertEquals("Settings", firebase.properties.get("screen_name"));
        // The base event is left as it was.
        assertEquals("_screen_view", scoped.config.name);
    }

    @Test
    public void theScreenViewGoesToFirebaseUnderItsStandardName() {
        logger.logScreenView("Editor");
        assertEquals(1, firebase.events.size());
        assertEquals("screen_view", firebase.events.get(0).name);
        assertEquals("Editor", firebase.events.get(0).properties.get("screen_name"));
    }

    @Test
    public void aFilterCanRewriteOrDropAnEvent() {
        // A filter returns the mapping to let it through or null to drop it; here only app_crashed
        // is dropped, so of the two logged events one arrives.
        hub.filters.put("drop crashes", mapping -> "app_crashed".equals(mapping.event.name) ? null : mapping);
        logger.logAppCrashed();
        logger.logFirebaseRemoteUpdated(RemoteSource.FetchStatus.FETCHED_FROM_REMOTE);
        assertEquals(1, firebase.events.size());
        assertEquals("firebase_remote_updated", firebase.events.get(0).name);
        // FETCHED_FROM_REMOTE travels as the string "0", not as its enum name.
        assertEquals("0", firebase.events.get(0).properties.get("status"));
    }

    @Test
    public void aDisabledOrUnavailableTrackerGetsNothing() {
        firebase.available = false;
        logger.logSessionStarted();
        firebase.available = true;
        // Turning the hub off passes the flag on to every tracker.
        hub.enabledProperty.setValue(hub, ProcessorHub.PROPERTIES[0], false);
        assertFalse(firebase.isEnabled());
        logger.logSessionStarted();
        // While the hub is off it gives out no tracker, so the second session start is lost as
        // well.
        assertNull(hub.getFeature(FirebaseTracker.Firebase.INSTANCE));
        hub.enabledProperty.setValue(hub, ProcessorHub.PROPERTIES[0], true);
        logger.logSessionStarted();
        // Only the third session start, with the tracker available and the hub on again, is
        // recorded.
        assertEquals(1, firebase.events.size());
    }

    @Test
    public void aDisabledEventReachesNoTracker() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "install";
        // extras set to false marks the event itself as off, so it reaches no tracker even though
        // a Firebase copy was built below.
        builder.extras = false;
        builder.configure(scoped -> {
            scoped.build(FirebaseTracker.Firebase.INSTANCE, scope -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        hub.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
        assertTrue(firebase.events.isEmpty());
    }
}
