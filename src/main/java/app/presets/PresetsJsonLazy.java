/*
 * Initializer for PresetsDataSource's lazy json: copies Json.Default's settings with
 * JsonConfigurer applied; the synchronized lazy runs it once and reuses the result.
 */
package app.presets;

import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonKt;

public final class PresetsJsonLazy extends Lambda<Json> implements Function0<Json> {
    public static final PresetsJsonLazy INSTANCE = new PresetsJsonLazy();

    public PresetsJsonLazy() {
        super(0);
    }

    @Override
    public Json invoke() {
        return JsonKt.Json(Json.Default, JsonConfigurer.INSTANCE);
    }
}
