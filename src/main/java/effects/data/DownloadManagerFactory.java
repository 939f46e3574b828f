package effects.data;

import app.config.SdkConfig;
import app.resources.AppDirs;
import javax.inject.Provider;

/**
 * Every get() pulls its four dependencies again and returns a new DownloadManagerImpl.
 */
public final class DownloadManagerFactory implements Provider {

    @Override
    public Object get() {
        a2.w_2 store = storeProvider.get();
        ResourceCompressor scope = scopeProvider.get();
        AppDirs settings = settingsProvider.get();
        SdkConfig repository = repositoryProvider.get();
        // The argument order must match the DownloadManagerImpl constructor: a2.w_2,
        // ResourceCompressor, AppDirs, SdkConfig.
        return new DownloadManagerImpl(store, scope, settings, repository);
    }

    public DownloadManagerFactory(Provider<a2.w_2> store, Provider<ResourceCompressor> scope, Provider<AppDirs> settings,
            Provider<SdkConfig> repository) {
        this.storeProvider = store;
        this.scopeProvider = scope;
        this.settingsProvider = settings;
        this.repositoryProvider = repository;
    }

    public final Provider<ResourceCompressor> scopeProvider;
    public final Provider<a2.w_2> storeProvider;
    public final Provider<SdkConfig> repositoryProvider;
    public final Provider<AppDirs> settingsProvider;
}
