/*
 * Builds the Json instance behind EffectSettingsDataSource's lazy field: a copy of Json.Default
 * with ignoreUnknownKeys turned on through ActivateFlagBlock, so extra fields in effect configs do
 * not fail decoding.
 */
package effects.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class LazyCacheInit extends Lambda<Json> implements Function0<Json> {
    public static final LazyCacheInit INSTANCE = new LazyCacheInit();

    public LazyCacheInit() {
        super(0);
    }

    @Override
    public final Json invoke() {
        return JsonKt.Json(Json.Default, ActivateFlagBlock.INSTANCE);
    }
}
