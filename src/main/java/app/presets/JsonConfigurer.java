package app.presets;

import lp.Unit;
import sq.JsonBuilder;
import vp.Function1;
import wp.Lambda;

/** Configures the Json instance used to parse preset files. */
public final class JsonConfigurer extends Lambda implements Function1<JsonBuilder, Unit> {
    /**
     * Shared instance. It holds no state, so every Json built with it gets the same settings.
     */
    public static final JsonConfigurer INSTANCE = new JsonConfigurer();

    public JsonConfigurer() {
        super(1);
    }

    @Override
    public Unit invoke(JsonBuilder jsonBuilder) {
        jsonBuilder.c = true;
        jsonBuilder.h = true;
        return Unit.INSTANCE;
    }
}
