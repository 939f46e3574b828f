package effects.data;

import debug.DebugSettingsProvider;
import kp.a_2;

/**
 * Resolves all six dependencies on every get and builds a new EffectsRepositoryImpl, caching
 * nothing. mapperProvider yields EffectSettingsResources, and repositoryProvider yields
 * EffectSettingsDataSource.
 */
public final class EffectsUseCaseFactory implements a_2 {
    public final a_2<EffectsDataSourceDeps> dataSourceProvider;
    public final a_2<EffectsStore> storeProvider;
    public final a_2<EffectSettingsResources> mapperProvider;
    public final a_2<EffectSettingsCache> cacheProvider;
    public final a_2<EffectSettingsDataSource> repositoryProvider;
    public final a_2<DebugSettingsProvider> settingsProvider;

    public EffectsUseCaseFactory(a_2<EffectsDataSourceDeps> dataSourceProvider, a_2<EffectsStore> storeProvider, a_2<EffectSettingsResources> mapperProvider, a_2<EffectSettingsCache> cacheProvider, a_2<EffectSettingsDataSource> repositoryProvider, a_2<DebugSettingsProvider> settingsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        EffectsDataSourceDeps dataSourceDeps = dataSourceProvider.get();
        EffectsStore store = storeProvider.get();
        EffectSettingsResources resources = mapperProvider.get();
        EffectSettingsCache cache = cacheProvider.get();
        EffectSettingsDataSource dataSource = repositoryProvider.get();
        DebugSettingsProvider settingsProvider = this.settingsProvider.get();
        // Argument order must match the constructor: deps, store, resources, cache, settings data
        // source, debug settings.
        return new EffectsRepositoryImpl(dataSourceDeps, store, resources, cache, dataSource, settingsProvider);
    }
}
