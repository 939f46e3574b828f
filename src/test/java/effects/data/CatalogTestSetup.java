package effects.data;

import android.content.Context;

import app.data.repository.EffectsRepositoryImpl;
import app.domain.CoroutineDispatcherProvider;
import app.effects.assets.AssetEffectUriResolver;
import app.settings.DebugSettings2;
import config.SdkConfig;
import debug.DebugSettingsProvider;
import download.Downloader;
import download.OutputStore;
import download.Repository;
import effects.serialization.EffectDataReader;
import effects.serialization.EffectDataReaderFactory;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import mapping.EffectsMapper;
import settings.LocalizedSettings;

/** Set-up shared by the catalog tests: the effects repository over the bundled catalog, and a blocking call of a suspend function. */
public final class CatalogTestSetup {
    private CatalogTestSetup() {}

    /** The effects repository over the catalog bundled in the assets, wired as the app's components wire it. */
    public static EffectsRepositoryImpl effectsRepository(Context context, SdkConfig config, Downloader downloader, CoroutineScope scope) {
        EffectDataReader reader = (EffectDataReader) new EffectDataReaderFactory(
                () -> new AssetEffectUriResolver(context.getAssets()), () -> DebugSettingsProvider.instance).get();
        EffectsDataSourceDeps deps = new EffectsDataSourceDeps(context, reader, config);
        OutputStore catalog = (OutputStore) new EffectsUseCaseFactory(() -> deps, EffectsStore::new,
                () -> new EffectSettingsResources(context, DebugSettingsProvider.instance), EffectSettingsCache::new,
                () -> (EffectSettingsDataSource) new EffectsRepositoryFactory(() -> config, () -> DebugSettingsProvider.instance).get(),
                () -> DebugSettingsProvider.instance).get();
        Repository repository = (Repository) new EffectsUseCaseProvider(() -> catalog, () -> downloader, () -> scope).get();
        DebugSettings2 debugSettings = new DebugSettings2(context.getSharedPreferences("debug", Context.MODE_PRIVATE));
        return new EffectsRepositoryImpl(debugSettings, new CoroutineDispatcherProvider(),
                new LocalizedSettings(context, null), repository, new EffectsMapper());
    }

    public interface Call {
        Object run(kotlin.coroutines.Continuation<Object> continuation);
    }

    /** Runs a suspend function to its end, as a coroutine caller would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T await(Call call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.run((kotlin.coroutines.Continuation) continuation));
    }
}
