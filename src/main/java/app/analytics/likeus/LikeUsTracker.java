/*
 * Sends two like-us analytics events to a ProcessorHub as menu callbacks arrive. A share-option
 * choice wraps its arguments in AppRatedEventAction and dispatches the event ShareEventFactory
 * builds from it. A destination choice builds "like_us_presented" with only the source, runs it
 * through Analytics.process, and dispatches it with the processed results.
 */
package app.analytics.likeus;

import analytics4.Event;
import analytics4.EventMapping;

import app.analytics3.ProcessorHub;
import app.menu.MenuCallback;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import events.ShareEventFactory;

import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import tracking.Analytics;

public final class LikeUsTracker implements MenuCallback {
    public final ProcessorHub analytics;

    public LikeUsTracker(ProcessorHub analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onShareOptionSelected(@NotNull Destination source, @NotNull ShareOption type, int ratings) {
        this.analytics.dispatchFilteredEvent(ShareEventFactory.buildEvent(new AppRatedEventAction(source, type, ratings)));
    }

    @Override
    public void onDestinationSelected(@NotNull Destination source) {
        ProcessorHub analytics = this.analytics;
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "like_us_presented";
        builder.putPairs(new Pair<>("source", source));
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.params, builder.extras));
        Analytics.process(scopedBuilder);
        // The map comes from the processed ScopedBuilder and is also stored on the builder. A
        // fresh Event from the same key, params and extras is paired with it below.
        Map map = builder.results = scopedBuilder.results;
        analytics.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.params, builder.extras), map));
    }
}
