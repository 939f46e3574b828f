package app.download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import app.analytics3.ProcessorHub;
import app.data.repository.EffectsRepositoryImpl;
import app.domain.CoroutineDispatcherProvider;
import app.download.data.DownloadResourcesInteractorImpl;
import app.download.event.ResourceHolder;
import app.effects.assets.AssetEffectUriResolver;
import app.feature.support.NetworkStateMonitor;
import app.resources.AppDirs;
import app.resources.ZipUnpacker;
import app.settings.DebugSettings2;
import config.SdkConfig;
import debug.DebugSettingsProvider;
import download.Downloader;
import download.OutputStore;
import download.Repository;
import effects.data.DownloadManagerFactory;
import effects.data.EffectSettingsCache;
import effects.data.EffectSettingsResources;
import effects.data.EffectsApi;
import effects.data.EffectsDataSourceDeps;
import effects.data.EffectsRepositoryFactory;
import effects.data.EffectSettingsDataSource;
import effects.data.EffectsStore;
import effects.data.EffectsUseCaseFactory;
import effects.data.EffectsUseCaseProvider;
import effects.data.ResourceCompressor;
import effects.data.ShadowNestedAssetListing;
import effects.serialization.EffectDataReader;
import effects.serialization.EffectDataReaderFactory;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import mapping.EffectsMapper;
import okhttp3.MediaType;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import sdk.EffectsSdk;
import settings.LocalizedSettings;
import stubserver.FilesServer;

/**
 * Downloading all resources (as the app does at start-up): every catalog effect that has resource
 * files is queued, and its files land in the effects resources folder; effects without resources
 * are not requested.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNestedAssetListing.class)
public class DownloadAllResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SdkConfig config = new SdkConfig(Dispatchers.getIO());
    private final AppDirs dirs = new AppDirs(context);
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    private FilesServer server;

    @Before
    public void setUp() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", getClass().getResource("/stubserver/truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        server = new FilesServer(getClass().getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
        Configuration configuration = new Configuration.Builder().setExecutor(new SynchronousExecutor()).build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        EffectsApi api = new Retrofit.Builder().baseUrl("https://prod.service.example/api/v1/")
                .addConverterFactory(KotlinSerializationConverterFactory.create(Json.Default, MediaType.get("application/json")))
                .build().create(EffectsApi.class);
        EffectsSdk.INSTANCE.setImpl(new EffectsSdk.Instance(worker -> {
            worker.workerScope = new ResourceCompressor(config);
            worker.storage = dirs;
            worker.fileManager = new ZipUnpacker(dirs, config);
            worker.httpClient = api;
        }));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private DownloadAllResourcesUseCase newUseCase() {
        Downloader downloader = (Downloader) new DownloadManagerFactory(() -> WorkManager.getInstance(context),
                () -> new ResourceCompressor(config), () -> dirs, () -> config).get();
        EffectDataReader reader = (EffectDataReader) new EffectDataReaderFactory(
                () -> new AssetEffectUriResolver(context.getAssets()), () -> DebugSettingsProvider.instance).get();
        EffectsDataSourceDeps deps = new EffectsDataSourceDeps(context, reader, config);
        OutputStore catalog = (OutputStore) new EffectsUseCaseFactory(() -> deps, EffectsStore::new,
                () -> new EffectSettingsResources(context, DebugSettingsProvider.instance), EffectSettingsCache::new,
                () -> (EffectSettingsDataSource) new EffectsRepositoryFactory(() -> config, () -> DebugSettingsProvider.instance).get(),
                () -> DebugSettingsProvider.instance).get();
        Repository repository = (Repository) new EffectsUseCaseProvider(() -> catalog, () -> downloader, () -> scope).get();
        DebugSettings2 debugSettings = new DebugSettings2(context.getSharedPreferences("debug", Context.MODE_PRIVATE));
        EffectsRepositoryImpl effects = new EffectsRepositoryImpl(debugSettings, new CoroutineDispatcherProvider(),
                new LocalizedSettings(context, null), repository, new EffectsMapper());
        DownloadResourcesInteractorImpl interactor = new DownloadResourcesInteractorImpl(downloader, new NetworkStateMonitor(context),
                new ResourceHolder(new ProcessorHub(Set.of()), 0), new KeyRegistry(), scope);
        return new DownloadAllResourcesUseCase(interactor, effects);
    }

    @Test
    public void everyEffectWithResourcesIsDownloaded() throws Exception {
        server.put("glow_mask.bin", new byte[]{4, 2});
        server.put("glow_bg.mp4", new byte[]{7});
        DownloadAllResourcesUseCase useCase = newUseCase();

        ShadowLooper.idleMainLooper();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> useCase.invoke(continuation));
        File mask = new File(dirs.effectsResourcesDir(), "glow_mask.bin");
        for (int i = 0; i < 200 && !mask.exists(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertArrayEquals(new byte[]{4, 2}, Files.readAllBytes(mask.toPath()));
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(new File(dirs.effectsResourcesDir(), "glow_bg.mp4").toPath()));
        // one request, for the one effect that has resources
        List<FilesServer.Request> requests = server.getRequests();
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).bodyText().contains("glow_mask.bin"));
    }
}
