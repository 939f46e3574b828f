package effects.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.velbero.app.VelberoApp;
import com.velbero.app.main.ui.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.logger.Logger2;
import effects2.EffectId;
import effects.model.CollectionInfo;
import app.analytics3.StartedAppBackend;
import stubserver.FilesServer;

/**
 * F1 and F3 from the program's start: launching the app reads the effects catalog bundled in the
 * assets into the effects store and downloads every effect's resources from the files server into
 * the effects resources folder.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsFromStartTest {
    private FilesServer server;
    private VelberoApp app;

    @BeforeClass
    public static void trustTheStandIn() {
        StartedAppBackend.trustTheStandIn();
    }

    @AfterClass
    public static void clearTrust() {
        StartedAppBackend.clearTrust();
    }

    @Before
    public void start() throws Exception {
        FreshSdkModules.clear();
        app = (VelberoApp) RuntimeEnvironment.getApplication();
        server = new FilesServer(getClass().getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
        Configuration configuration = new Configuration.Builder()
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
                .setExecutor(new SynchronousExecutor())
                .build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    @After
    public void stop() throws Exception {
        WorkManagerImpl.setDelegate(null);
        server.close();
        FreshSdkModules.clear();
    }

    private void launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private interface Condition {
        boolean holds();
    }

    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void theBundledCatalogLandsInTheEffectsStore() throws Exception {
        List<String> warnings = Collections.synchronizedList(new ArrayList<>());
        Logger2.Appender appender = (level, tag, message) -> {
            if (level == Log.WARN) warnings.add(message);
        };
        Logger2.appenders.add(appender);
        try {
            launch();
            await(() -> !app.dependencies.component.effectsStoreProvider.get().collectionsView.isEmpty());
        } finally {
            Logger2.appenders.remove(appender);
        }
        EffectsStore store = app.dependencies.component.effectsStoreProvider.get();

        List<String> collections = new ArrayList<>();
        for (CollectionInfo collection : store.collectionsView) {
            collections.add(collection.id);
        }
        // "soon" has no effects and is left out; the debug-only "draft" is not kept
        assertEquals(List.of("popular"), collections);
        assertEquals(Set.of(new EffectId("glow"), new EffectId("blur")), store.effectsByKeyView.keySet());
        assertNull(store.effectsByKeyView.get(new EffectId("draft")));
        // the empty collection and the unknown id are logged as warnings
        assertTrue(warnings.toString(), warnings.contains("Found collection CollectionId(value=soon) without effects"));
        assertTrue(warnings.toString(), warnings.contains("Found invalid effects: ghost"));
    }

    @Test
    public void theStartUpDownloadUnpacksEveryEffectsResources() throws Exception {
        server.put("glow_mask.bin", new byte[]{4, 2});
        server.put("glow_bg.mp4", new byte[]{7});
        launch();
        File resources = app.dependencies.appDirs.effectsResourcesDir();
        File mask = new File(resources, "glow_mask.bin");
        File background = new File(resources, "glow_bg.mp4");
        await(() -> mask.length() == 2 && background.length() == 1);

        assertArrayEquals(new byte[]{4, 2}, Files.readAllBytes(mask.toPath()));
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(background.toPath()));
        // one request, for the one effect that has resources
        List<String> fileRequests = new ArrayList<>();
        for (FilesServer.Request request : server.getRequests()) {
            if (request.path.endsWith("files")) fileRequests.add(request + " " + request.bodyText());
        }
        assertEquals(1, fileRequests.size());
        assertTrue(fileRequests.get(0), fileRequests.get(0).startsWith("POST prod.service.example/api/v1/files {"));
        assertTrue(fileRequests.get(0), fileRequests.get(0).contains("glow_mask.bin"));
    }
}
