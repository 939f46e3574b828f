/*
 * Runs the model download worker through a test WorkManager built with the started app's own
 * worker factory, so the worker gets its dependencies from the app's graph rather than from test
 * setup. A local HTTPS server loaded from test resources serves one model file. The test polls
 * WorkManager until the work ends, then reads the file back from nnModels under the app's files
 * directory.
 */
package com.velbero.sdk.vochieffects.nn.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.WorkManagerImplExtKt;

import com.velbero.app.VelberoApp;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FilesServer;

/**
 * From its host: WorkManager, configured with the started app's worker factory, runs the model
 * download worker, which the app's SDK graph injects (its files API on the stand-in server); the
 * model lands in filesDir/nnModels.
 */
@RunWith(RobolectricTestRunner.class)
public class NNDownloadFromAppTest {
    /** Robolectric keeps WorkManager's static test instance between tests: the next app gets its own. */
    @After
    public void dropTestWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void theAppsWorkerFetchesTheModelIntoNnModels() throws Exception {
        // Points the JVM's default trust store at the test certificate, so the worker's HTTPS
        // client accepts the local server. These are process-wide properties and must be set
        // before any connection is made.
        System.setProperty("javax.net.ssl.trustStore", getClass().getResource("/stubserver/truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        // try-with-resources closes the server even when an assertion fails.
        try (FilesServer server = new FilesServer(getClass().getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray())) {
            server.routeHttpsHere();
            // The key matches the name passed in param_files below, and the bytes are what must
            // land on disk.
            server.put("p2m_encrypted", new byte[]{1, 2, 3});
            // The factory comes from the app's own configuration, and SynchronousExecutor runs
            // each task on the calling thread.
            Configuration configuration = new Configuration.Builder()
                    .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
                    .setExecutor(new SynchronousExecutor())
                    .build();
            // Installs the test WorkManager as the process delegate, so the
            // WorkManager.getInstance(app) call below returns it.
            WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));

            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NNDownloadWorker.class)
                    .setInputData(new Data.Builder().putStringArray("param_files", new String[]{"p2m_encrypted"}).build()).build();
            WorkManager workManager = WorkManager.getInstance(app);
            workManager.enqueue(request);
            WorkInfo info = null;
            // Polls at most 200 rounds of 50 ms, about ten seconds, draining the main looper each
            // round. If the work never finishes, info keeps its last state and the SUCCEEDED
            // assertion fails.
            for (int i = 0; i < 200; i++) {
                ShadowLooper.idleMainLooper();
                info = workManager.getWorkInfoById(request.getId()).get();
                if (info != null && info.getState().isFinished()) break;
                Thread.sleep(50);
            }

            assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
            // The model name from the input data becomes the file name inside nnModels.
            File model = new File(new File(app.getFilesDir(), "nnModels"), "p2m_encrypted");
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(model.toPath()));
        }
    }
}
