/*
 * Assembles an EffectsRepositoryImpl from six injected providers. Each get call reads every
 * provider once, in field order, and passes the values to the constructor in that same order.
 * Whether objects such as the store are shared between repositories depends on what the store
 * provider returns. EffectsStoreProvider, for example, hands out a fresh store per call.
 */
package effects.data;

import debug.DebugSettingsProvider;
import javax.inject.Provider;

public final class EffectsUseCaseFactory implements Provider {
    public final Provider<EffectsDataSourceDeps> dataSourceProvider;
    public final Provider<EffectsStore> storeProvider;
    public final Provider<EffectSettingsResources> mapperProvider;
    public final Provider<EffectSettingsCache> cacheProvider;
    public final Provider<EffectSettingsDataSource> repositoryProvider;
    public final Provider<DebugSettingsProvider> settingsProvider;

    public EffectsUseCaseFactory(Provider<EffectsDataSourceDeps> dataSourceProvider, Provider<EffectsStore> storeProvider, Provider<EffectSettingsResources> mapperProvider, Provider<EffectSettingsCache> cacheProvider, Provider<EffectSettingsDataSource> repositoryProvider, Provider<DebugSettingsProvider> settingsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here: two get calls create two repositories and call every provider
        // twice.
        EffectsDataSourceDeps dataSourceDeps = dataSourceProvider.get();
        EffectsStore store = storeProvider.get();
        EffectSettingsResources resources = mapperProvider.get();
        EffectSettingsCache cache = cacheProvider.get();
        EffectSettingsDataSource dataSource = repositoryProvider.get();
        DebugSettingsProvider settingsProvider = this.settingsProvider.get();
        return new EffectsRepositoryImpl(dataSourceDeps, store, resources, cache, dataSource, settingsProvider);
    }
}
