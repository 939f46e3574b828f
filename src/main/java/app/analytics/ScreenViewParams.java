package app.analytics;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Step for the Mapped tracker only. It renames the event to screen_view and its name key to
 * screen_name.
 */
public final class ScreenViewParams extends Lambda implements Function1 {
    public static final ScreenViewParams INSTANCE = new ScreenViewParams();

    @Override
    public Object invoke(Object withNames) {
        FieldScope withNames2 = (FieldScope) withNames;

        withNames2.name = "screen_view";
        // the "name" property is sent under another key, so it has to exist on the event
        if (!withNames2.event.properties.containsKey("name")) {
            throw new IllegalStateException("'name' must be a property key");
        }
        withNames2.fieldNames.put("name", "screen_name");

        return Unit.INSTANCE;
    }

    public ScreenViewParams() {
        super(1);
    }
}
