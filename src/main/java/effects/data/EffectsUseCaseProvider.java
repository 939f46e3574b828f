/*
 * Builds an EffectsProviderImpl from values read fresh on each get call. repositoryProvider
 * supplies the OutputStore, settingsProvider the Downloader and scopeProvider the CoroutineScope.
 */
package effects.data;

import download.Downloader;
import download.OutputStore;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class EffectsUseCaseProvider implements Provider {
    public final Provider<OutputStore> repositoryProvider;
    public final Provider<Downloader> settingsProvider;
    public final Provider<CoroutineScope> scopeProvider;

    public EffectsUseCaseProvider(Provider<OutputStore> repositoryProvider, Provider<Downloader> settingsProvider, Provider<CoroutineScope> scopeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public Object get() {
        OutputStore repository = repositoryProvider.get();
        Downloader settings = settingsProvider.get();
        CoroutineScope scope = scopeProvider.get();
        return new EffectsProviderImpl(repository, settings, scope);
    }
}
