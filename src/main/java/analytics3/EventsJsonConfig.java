/*
 * Singleton one-argument function that sets ignoreUnknownKeys on a JsonBuilder; VideoEditorEvents
 * passes it to JsonKt.Json, so decoding skips JSON properties the descriptors do not name instead
 * of failing.
 */
package analytics3;

import kotlin.Unit;
import kotlinx.serialization.json.JsonBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventsJsonConfig extends Lambda implements Function1 {
    public static final EventsJsonConfig INSTANCE = new EventsJsonConfig();

    public EventsJsonConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        ((JsonBuilder) object).setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
