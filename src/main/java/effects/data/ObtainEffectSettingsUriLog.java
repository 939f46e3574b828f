/*
 * Lazy info message carrying the raw JSON config string read from the native effect, built only
 * when invoke is called.
 */
package effects.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObtainEffectSettingsUriLog extends Lambda<String> implements Function0<String> {
    public final String $config;

    public ObtainEffectSettingsUriLog(String config) {
        super(0);
        this.$config = config;
    }

    @Override
    public final String invoke() {
        return "obtainEffectSettings(): json config = " + this.$config;
    }
}
