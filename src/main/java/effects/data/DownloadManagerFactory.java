/*
 * Provider that builds a new DownloadManagerImpl on every get call, taking a WorkManager, a
 * ResourceCompressor, an AppDirs and an SdkConfig from four injected providers. The wrapped
 * providers are asked only inside get, so each call queries them again and nothing is cached here.
 */
package effects.data;

import androidx.work.WorkManager;
import config.SdkConfig;
import app.resources.AppDirs;
import javax.inject.Provider;

public final class DownloadManagerFactory implements Provider {

    @Override
    public Object get() {
        WorkManager store = storeProvider.get();
        ResourceCompressor scope = scopeProvider.get();
        AppDirs settings = settingsProvider.get();
        SdkConfig repository = repositoryProvider.get();
        // The argument order must match the DownloadManagerImpl constructor: WorkManager,
        // ResourceCompressor, AppDirs, SdkConfig.
        return new DownloadManagerImpl(store, scope, settings, repository);
    }

    /**
     * Each Provider has a distinct type parameter, so passing them in the wrong order fails to
     * compile rather than mixing up dependencies.
     */
    public DownloadManagerFactory(Provider<WorkManager> store, Provider<ResourceCompressor> scope, Provider<AppDirs> settings,
            Provider<SdkConfig> repository) {
        this.storeProvider = store;
        this.scopeProvider = scope;
        this.settingsProvider = settings;
        this.repositoryProvider = repository;
    }

    public final Provider<ResourceCompressor> scopeProvider;
    public final Provider<WorkManager> storeProvider;
    public final Provider<SdkConfig> repositoryProvider;
    public final Provider<AppDirs> settingsProvider;
}
