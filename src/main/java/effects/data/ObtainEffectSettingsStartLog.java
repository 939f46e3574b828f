/*
 * Lazy debug message naming the effect whose settings are being obtained. It is built from the
 * effect's toString only when invoke is called.
 */
package effects.data;

import effects2.EffectInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObtainEffectSettingsStartLog extends Lambda<String> implements Function0<String> {
    public final EffectInfo $effect;

    public ObtainEffectSettingsStartLog(EffectInfo effect) {
        super(0);
        this.$effect = effect;
    }

    @Override
    public final String invoke() {
        return "obtainEffectSettings(): effect=" + this.$effect;
    }
}
