package effects.data;

import debug.DebugSettingsProvider;
import kp.a_2;
import sdk.SdkConfig;

/**
 * Builds a new EffectSettingsDataSource from the config and debug settings on every get; nothing
 * is cached.
 */
public final class EffectsRepositoryFactory implements a_2 {
    public final a_2<SdkConfig> configProvider;
    public final a_2<DebugSettingsProvider> settingsProvider;

    public EffectsRepositoryFactory(a_2<SdkConfig> configProvider, a_2<DebugSettingsProvider> settingsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        SdkConfig config = configProvider.get();
        DebugSettingsProvider settings = settingsProvider.get();
        return new EffectSettingsDataSource(config, settings);
    }
}
