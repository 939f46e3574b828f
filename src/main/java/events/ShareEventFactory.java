package events;

import analytics4.Event;
import analytics4.EventMapping;
import config2.ConfigBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tracking.Tracker;

import java.util.Arrays;
import java.util.Map;

/**
 * Builds one analytics event: runs the event's block on a fresh ConfigBuilder (key, properties,
 * routing to the trackers) and returns the event with its per-tracker copies, ready for the
 * ProcessorHub.
 */
public final class ShareEventFactory {

    /** The do-nothing filter the renderers hold before their first real one (R8 kept it here). */
    public static final filter.ImageFilter EMPTY_FILTER = app.graphics.filters.EmptyFilter.EMPTY_FILTER;

    private ShareEventFactory() {
    }

    public static EventMapping simpleEvent(Function1<? super ConfigBuilder, ?> block) {
        ConfigBuilder builder = new ConfigBuilder();
        Map<Tracker.Holder<?>, Event> initial = builder.results;
        block.invoke(builder);
        settle(builder, initial);
        return new EventMapping(new Event(builder.key, builder.values, builder.cacheEnabled), builder.results);
    }

    /**
     * Older event blocks leave the name under name and the per-tracker events under destinations,
     * scopes, targets or result instead of key and results: moves them to key and results
     * (initial is results as it stood before the block ran).
     */
    public static void settle(ConfigBuilder builder, Map<Tracker.Holder<?>, Event> initial) {
        if (builder.key == null) {
            builder.key = builder.name;
        }
        if (builder.results != initial) {
            return;
        }
        for (Map<Tracker.Holder<?>, Event> set : Arrays.asList(builder.destinations, builder.scopes, builder.targets, builder.result)) {
            if (set != initial) {
                builder.results = set;
                return;
            }
        }
    }

    public static EventMapping create(Function1<? super ConfigBuilder, ?> block) {
        return simpleEvent(block);
    }

    public static EventMapping build(Function1<? super ConfigBuilder, ?> block) {
        return simpleEvent(block);
    }

    public static EventMapping buildEvent(Function1<? super ConfigBuilder, ?> block) {
        return simpleEvent(block);
    }
}
