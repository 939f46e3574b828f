package effects.data;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.resources.AppDirs;
import app.resources.ZipUnpacker;
import config.SdkConfig;
import download.Downloader;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import sdk.EffectsSdk;
import stubserver.FilesServer;

/**
 * Set-up shared by the download tests (their base class): the files stand-in server (reached through the
 * JVM's proxy setting, its certificate trusted through the test trust store), as WorkManager's own test
 * set-up does a fresh WorkManager on an in-memory database, and what the effects component injects.
 */
public abstract class DownloadTestSetup {
    private static final String API = "https://prod.service.example/api/v1/";

    protected final Context context = RuntimeEnvironment.getApplication();
    protected final SdkConfig config = new SdkConfig(Dispatchers.getIO());
    protected final AppDirs dirs = new AppDirs(context);
    protected FilesServer server;

    @Before
    public void startServerAndWorkManager() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", DownloadTestSetup.class.getResource("/stubserver/truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        server = new FilesServer(DownloadTestSetup.class.getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
        Configuration configuration = new Configuration.Builder().setExecutor(new SynchronousExecutor()).build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        // Stands in for the effects component until it is built at start-up: what it injects into the download worker.
        EffectsApi api = api(EffectsApi.class);
        EffectsSdk.INSTANCE.setImpl(new EffectsSdk.Instance(worker -> {
            worker.workerScope = new ResourceCompressor(config);
            worker.storage = dirs;
            worker.fileManager = new ZipUnpacker(dirs, config);
            worker.httpClient = api;
        }));
    }

    @After
    public void closeServer() throws Exception {
        WorkManagerImpl.setDelegate(null);
        server.close();
    }

    /** The backend API on the stand-in, as the app's Retrofit builds it. */
    protected static <T> T api(Class<T> service) {
        return new Retrofit.Builder().baseUrl(API)
                .addConverterFactory(KotlinSerializationConverterFactory.create(Json.Default, MediaType.get("application/json")))
                .build().create(service);
    }

    protected Downloader newDownloader() {
        return (Downloader) new DownloadManagerFactory(() -> WorkManager.getInstance(context),
                () -> new ResourceCompressor(config), () -> dirs, () -> config).get();
    }
}
