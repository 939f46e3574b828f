package effects.serialization;

import debug.DebugSettingsProvider;

import download.UriResolver;


public final class EffectDataReaderFactory implements a_2 {
    public final a_2<UriResolver> effectRepositoryProvider;
    public final a_2<DebugSettingsProvider> debugSettingsProvider;

    /**
     * Both providers are queried on every call, so each call creates a separate EffectDataReader
     * from whatever they currently return.
     */
    @Override
    public Object get() {
        UriResolver effectRepository = this.effectRepositoryProvider.get();
        DebugSettingsProvider settingsProvider = this.debugSettingsProvider.get();
        return new EffectDataReader(effectRepository, settingsProvider);
    }

    public EffectDataReaderFactory(a_2<UriResolver> effectRepositoryProvider, a_2<DebugSettingsProvider> debugSettingsProvider) {
        this.effectRepositoryProvider = effectRepositoryProvider;
        this.debugSettingsProvider = debugSettingsProvider;
    }
}
