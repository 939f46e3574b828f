/*
 * Supplies EffectDataReader instances for dependency injection, drawing a UriResolver and a
 * DebugSettingsProvider from their providers whenever get() is called.
 */
package effects.serialization;

import debug.DebugSettingsProvider;

import download.UriResolver;

import javax.inject.Provider;


public final class EffectDataReaderFactory implements Provider {
    public final Provider<UriResolver> effectRepositoryProvider;
    public final Provider<DebugSettingsProvider> debugSettingsProvider;

    @Override
    public Object get() {
        // Both providers are queried on every call, so each get() builds a new reader from
        // whatever those providers hand out at that moment.
        UriResolver effectRepository = this.effectRepositoryProvider.get();
        DebugSettingsProvider settingsProvider = this.debugSettingsProvider.get();
        return new EffectDataReader(effectRepository, settingsProvider);
    }

    public EffectDataReaderFactory(Provider<UriResolver> effectRepositoryProvider, Provider<DebugSettingsProvider> debugSettingsProvider) {
        this.effectRepositoryProvider = effectRepositoryProvider;
        this.debugSettingsProvider = debugSettingsProvider;
    }
}
