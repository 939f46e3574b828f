package common;

import analytics4.EventMapping;
import config2.ConfigBuilder;
import kotlin.jvm.functions.Function1;

/**
 * Builds an event from its block, under the name and package the filter events tracker calls it
 * by: the step of {@link events.ShareEventFactory} it names.
 */
public final class ShareEventFactory {

    private ShareEventFactory() {
    }

    public static EventMapping create(Function1<? super ConfigBuilder, ?> block) {
        return events.ShareEventFactory.create(block);
    }
}
