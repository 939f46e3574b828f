/*
 * Lazy log message for ObtainEffectSettingsJob that renders the decoded setting configs through
 * the list's toString. The text is built only when invoke is called.
 */
package effects.data;

import effects.settings.SettingConfig;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObtainEffectSettingsListLog extends Lambda<String> implements Function0<String> {
    public final List<SettingConfig> $settings;

    public ObtainEffectSettingsListLog(List<? extends SettingConfig> settings) {
        super(0);
        this.$settings = (List<SettingConfig>) settings;
    }

    @Override
    public final String invoke() {
        return "obtainEffectSettings(): config=" + this.$settings;
    }
}
