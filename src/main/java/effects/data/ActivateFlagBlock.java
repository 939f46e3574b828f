/*
 * Configures a kotlinx.serialization JsonBuilder so decoding skips JSON keys that have no matching
 * property instead of failing. LazyCacheInit passes the shared INSTANCE to Json().
 */
package effects.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

public final class ActivateFlagBlock extends Lambda implements Function1 {
    public static final ActivateFlagBlock INSTANCE = new ActivateFlagBlock();

    @Override
    public Object invoke(Object builder) {
        ((JsonBuilder) builder).setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }

    public ActivateFlagBlock() {
        super(1);
    }
}
