/*
 * Stateless builder block, shared as INSTANCE and applied by PresetsJsonLazy.
 */
package app.presets;

import kotlin.Unit;
import kotlinx.serialization.json.JsonBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Configures the Json instance used to parse preset files. */
public final class JsonConfigurer extends Lambda<Unit> implements Function1<JsonBuilder, Unit> {
    public static final JsonConfigurer INSTANCE = new JsonConfigurer();

    public JsonConfigurer() {
        super(1);
    }

    @Override
    public Unit invoke(JsonBuilder jsonBuilder) {
        // Unknown keys in preset.json are skipped instead of failing, and coercion turns nulls or
        // unknown enum values into property defaults.
        jsonBuilder.setIgnoreUnknownKeys(true);
        jsonBuilder.setCoerceInputValues(true);
        return Unit.INSTANCE;
    }
}
