package app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.domain.CoroutineDispatcherProvider;
import app.effects.assets.AssetEffectUriResolver;
import app.effects2.EffectCollection;
import app.effects2.EffectInfo;
import app.effects2.SourceType;
import app.settings.DebugSettings2;
import app.resources.AppDirs;
import config.SdkConfig;
import download.Downloader;
import effects.data.DownloadManagerFactory;
import effects.data.ResourceCompressor;
import debug.DebugSettingsProvider;
import download.OutputStore;
import download.Repository;
import effects.data.EffectSettingsCache;
import effects.data.EffectSettingsDataSource;
import effects.data.EffectSettingsResources;
import effects.data.EffectsDataSourceDeps;
import effects.data.EffectsRepositoryFactory;
import effects.data.EffectsStore;
import effects.data.EffectsUseCaseFactory;
import effects.data.EffectsUseCaseProvider;
import effects.data.ShadowNestedAssetListing;
import effects.serialization.EffectDataReader;
import effects.serialization.EffectDataReaderFactory;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import mapping.EffectsMapper;
import settings.LocalizedSettings;

/**
 * The editor's effect lists: the catalog filtered for the source the user edits (a video keeps
 * effects for video and for all media, a photo keeps effects for photos and for all media).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNestedAssetListing.class)
public class EffectsRepositoryImplTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private EffectsRepositoryImpl newRepository() {
        SdkConfig config = new SdkConfig(Dispatchers.getIO());
        EffectDataReader reader = (EffectDataReader) new EffectDataReaderFactory(
                () -> new AssetEffectUriResolver(context.getAssets()), () -> DebugSettingsProvider.instance).get();
        EffectsDataSourceDeps deps = new EffectsDataSourceDeps(context, reader, config);
        OutputStore catalog = (OutputStore) new EffectsUseCaseFactory(() -> deps, EffectsStore::new,
                () -> new EffectSettingsResources(context, DebugSettingsProvider.instance), EffectSettingsCache::new,
                () -> (EffectSettingsDataSource) new EffectsRepositoryFactory(() -> config, () -> DebugSettingsProvider.instance).get(),
                () -> DebugSettingsProvider.instance).get();
        Configuration configuration = new Configuration.Builder().setExecutor(new SynchronousExecutor()).build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        Downloader downloader = (Downloader) new DownloadManagerFactory(() -> WorkManager.getInstance(context),
                () -> new ResourceCompressor(config), () -> new AppDirs(context), () -> config).get();
        Repository repository = (Repository) new EffectsUseCaseProvider(() -> catalog, () -> downloader,
                () -> CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined())).get();
        DebugSettings2 debugSettings = new DebugSettings2(context.getSharedPreferences("debug", Context.MODE_PRIVATE));
        return new EffectsRepositoryImpl(debugSettings, new CoroutineDispatcherProvider(),
                new LocalizedSettings(context, null), repository, new EffectsMapper());
    }

    interface Call {
        Object run(kotlin.coroutines.Continuation<Object> continuation);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T await(Call call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.run((kotlin.coroutines.Continuation) continuation));
    }

    private static List<String> ids(List<EffectCollection> collections) {
        List<String> ids = new ArrayList<>();
        for (EffectCollection collection : collections) {
            for (EffectInfo effect : collection.effects) {
                ids.add(collection.collection.collectionId + "/" + effect.effectId);
            }
        }
        return ids;
    }

    @Test
    public void effectsAreListedForTheSourceBeingEdited() throws Exception {
        EffectsRepositoryImpl repository = newRepository();

        assertEquals(List.of("popular/glow", "popular/blur"), ids(await(c -> repository.getItemsFor(SourceType.VIDEO, c))));
        // glow is made for video only
        assertEquals(List.of("popular/blur"), ids(await(c -> repository.getItemsFor(SourceType.IMG2VIDEO, c))));
        List<EffectInfo> forPhotos = await(c -> repository.getSettingsFor(SourceType.IMG2VIDEO, c));
        assertEquals(1, forPhotos.size());
        assertEquals("blur", forPhotos.get(0).effectId);

        EffectInfo glow = await(c -> repository.findSetting("glow", c));
        assertEquals(EffectInfo.MediaType.VIDEO, glow.target);
        assertEquals(List.of("glow_mask.bin", "glow_bg.mp4"), glow.resources);
        assertNull(await(c -> repository.findSetting("ghost", c)));
    }
}
