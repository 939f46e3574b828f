package effects.data;

import download.Downloader;
import download.OutputStore;
import kotlinx.coroutines.CoroutineScope;
import kp.a_2;

/**
 * Builds a new EffectsProviderImpl on every get. Despite its name, settingsProvider supplies a
 * Downloader, and repositoryProvider supplies an OutputStore.
 */
public final class EffectsUseCaseProvider implements a_2 {
    public final a_2<OutputStore> repositoryProvider;
    public final a_2<Downloader> settingsProvider;
    public final a_2<CoroutineScope> scopeProvider;

    public EffectsUseCaseProvider(a_2<OutputStore> repositoryProvider, a_2<Downloader> settingsProvider, a_2<CoroutineScope> scopeProvider) {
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
