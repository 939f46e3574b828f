package events;

import analytics4.Event;
import analytics4.EventMapping;
import config2.ConfigBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
        block.invoke(builder);
        return new EventMapping(new Event(builder.key, builder.values, builder.cacheEnabled), builder.results);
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
