/*
 * Provides a new EffectSettingsDataSource on each get call, built from the current values of the
 * config and debug-settings providers. The config provider is read before the settings provider,
 * and neither value is cached here.
 */
package effects.data;

import debug.DebugSettingsProvider;
import javax.inject.Provider;
import config.SdkConfig;

public final class EffectsRepositoryFactory implements Provider {
    public final Provider<SdkConfig> configProvider;
    public final Provider<DebugSettingsProvider> settingsProvider;

    public EffectsRepositoryFactory(Provider<SdkConfig> configProvider, Provider<DebugSettingsProvider> settingsProvider) {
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
