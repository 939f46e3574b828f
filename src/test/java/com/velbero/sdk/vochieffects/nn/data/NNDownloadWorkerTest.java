/*
 * Runs the model download worker through WorkManager on a plain Application, with the worker's
 * fetcher, unpacker and paths injected by hand from the shared download test setup. Each test
 * seeds the local files server, enqueues one request with model names under param_files and polls
 * until it finishes. It then checks the files in nnModels, the temp directory and the requests the
 * server saw. The cases are two models fetched together, a model already on disk, and a failing
 * server.
 */
package com.velbero.sdk.vochieffects.nn.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.io.File;
import java.nio.file.Files;

import app.neuralnet.FilesService;
import app.resources.ZipUnpacker;
import config.SdkConfig;
import effects.data.DownloadTestSetup;
import injection.AppInjection;
import kotlinx.coroutines.Dispatchers;
import stubserver.FilesServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The neural-net models are downloaded: WorkManager runs the model download worker with the model
 * names, the worker posts them to the backend's "files" endpoint (the local stand-in, reached
 * through the JVM's proxy setting), saves the zip under nnModels/temp and unpacks it into nnModels.
 */
@RunWith(RobolectricTestRunner.class)
// A unit test: it runs on a plain Application, without the app's start-up (its own requests and downloads).
@Config(application = android.app.Application.class)
public class NNDownloadWorkerTest extends DownloadTestSetup {
    @Before
    public void setUp() throws Exception {
        // Stands in for the SDK component until it is built at start-up: what it injects.
        FilesService files = api(FilesService.class);
        // The injector lambda fills the three fields of the worker it is handed. It must be
        // installed before any work is enqueued, so it lives in setUp.
        AppInjection.INSTANCE.setInstance(new AppInjection.Instance(worker -> {
            worker.fileFetcher = files;
            // The unpacker uses the same directories as the worker and does its IO on the IO
            // dispatcher.
            worker.downloader = new ZipUnpacker(dirs, new SdkConfig(Dispatchers.getIO()));
            worker.appPaths = dirs;
        }));
    }

    /**
     * Enqueues one request with the given names and polls up to 200 times at 50 ms, about ten
     * seconds. On timeout it returns the latest, still unfinished WorkInfo, so the caller's state
     * assertion fails instead of hanging.
     */
    private WorkInfo run(String... models) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NNDownloadWorker.class)
                .setInputData(new Data.Builder().putStringArray("param_files", models).build()).build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(request);
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
            if (info != null && info.getState().isFinished()) return info;
            Thread.sleep(50);
        }
        return workManager.getWorkInfoById(request.getId()).get();
    }

    @Test
    public void modelsAreFetchedIntoTheModelsDirectory() throws Exception {
        // Both models are registered on the server; the worker is expected to ask for them in a
        // single request.
        server.put("p2m_encrypted", new byte[]{1, 2, 3});
        server.put("android_sod_encrypted_21_09_2021", new byte[]{4, 5});

        WorkInfo info = run("p2m_encrypted", "android_sod_encrypted_21_09_2021");

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        File models = new File(context.getFilesDir(), "nnModels");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(models, "p2m_encrypted").toPath()));
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(models, "android_sod_encrypted_21_09_2021").toPath()));
        // The temp directory the zip is saved to must be gone after unpacking.
        assertFalse(new File(models, "temp").exists());
        // Only the last request is checked, so any earlier requests the worker makes go
        // unasserted.
        FilesServer.Request post = server.getRequests().get(server.getRequests().size() - 1);
        assertEquals("/api/v1/files", post.path);
        // The JSON body lists the keys in the order they were given in the input data.
        assertEquals("{\"keys\":[\"p2m_encrypted\",\"android_sod_encrypted_21_09_2021\"]}", post.bodyText());
    }

    @Test
    public void modelsAlreadyDownloadedAreNotRequestedAgain() throws Exception {
        // Places a file under nnModels whose content differs from anything the server holds.
        File models = dirs.nnModelsDir();
        // mkdirs returns false when the directory already exists, so isDirectory covers that case.
        assertTrue(models.mkdirs() || models.isDirectory());
        Files.write(new File(models, "p2m_encrypted").toPath(), new byte[]{9});

        WorkInfo info = run("p2m_encrypted");

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // No request at all: a file already on disk skips the network, and its content stays {9}.
        assertTrue(server.getRequests().isEmpty());
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(new File(models, "p2m_encrypted").toPath()));
    }

    @Test
    public void aServerErrorFailsTheWork() throws Exception {
        server.put("p2m_encrypted", new byte[]{1});
        // The model is registered, but the next response is made to fail, so the error must come
        // from the server rather than a missing key.
        server.failNext(1);

        WorkInfo info = run("p2m_encrypted");

        assertEquals(WorkInfo.State.FAILED, info.getState());
        // The failed fetch leaves no model file behind.
        assertFalse(new File(dirs.nnModelsDir(), "p2m_encrypted").exists());
    }
}
