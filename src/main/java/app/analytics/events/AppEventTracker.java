/*
 * Turns each share-flow controller callback into a named analytics event and passes it to the hub
 * given at construction. The begin, cancel, onPermissionResult and setSource callbacks follow the
 * same steps: fill a fresh ConfigBuilder with a key and properties, wrap an Event made from it in
 * a ScopedBuilder, let Analytics add scopes, copy the scoped results back, then dispatch an
 * EventMapping of a second Event plus those results. The show and dismiss callbacks hand scope
 * setup to ConfigBuilder.configure with a shared config instance instead. Apart from the hub, no
 * state survives between calls.
 */
package app.analytics.events;

import tracking.Analytics;
import app.analytics3.ProcessorHub;
import analytics4.Event;
import analytics4.EventMapping;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import share.flow.ShareFlowController;
import app.tracking.ScreenName;

public final class AppEventTracker implements ShareFlowController {
    /**
     * Sole destination for every event built here; being final, it is fixed for the tracker's
     * lifetime.
     */
    public final ProcessorHub eventSink;

    public AppEventTracker(ProcessorHub eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void begin() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "screen_closed";
        builder.putPairs(new Pair[]{
                new Pair<>("name", ScreenName.START)
        });
        // The scoped Event is made from the builder's current key, properties and extras, so those
        // must be filled before this line.
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.addLeadingScope(scoped, ScreenClosedStart.instance);
        Analytics.addTrailingScope(scoped, ScreenClosedEnd.instance);
        // The EventMapping below reads builder.results, so this copy is what carries the scoping
        // outcome into the hub.
        builder.results = scoped.results;
        eventSink.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void cancel() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "screen_opened";
        builder.putPairs(new Pair[]{
                new Pair<>("name", ScreenName.START)
        });
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.addLeadingScope(scoped, ScreenOpenedStart.instance);
        Analytics.addTrailingScope(scoped, ScreenOpenedEnd.instance);
        builder.results = scoped.results;
        eventSink.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void onPermissionResult(PermissionStatus status) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "media_permission";
        // The status object itself is stored under answer, and scoping comes from Analytics.track
        // rather than from leading and trailing callbacks.
        builder.putPairs(new Pair<>("answer", status));
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scoped);
        builder.results = scoped.results;
        eventSink.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void setSource(ShareSource source) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "start_pressed";
        builder.putPairs(new Pair<>("start_source", source));
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scoped);
        builder.results = scoped.results;
        eventSink.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void show() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "discover_pressed";
        // No ScopedBuilder or copy step here: builder.results is read straight after configure
        // runs.
        builder.configure(DiscoverPressedConfig.instance);
        eventSink.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void dismiss() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "settings_pressed";
        builder.configure(SettingsPressedConfig.instance);
        eventSink.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }
}
