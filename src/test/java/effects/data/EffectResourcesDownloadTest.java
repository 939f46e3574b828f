/*
 * Drives Downloader against a files server it inherits from DownloadTestSetup, together with the
 * resource folders, the context and newDownloader. Each test puts named bytes on the server,
 * builds a request for effect "glow" and enqueues it through a blocking coroutine call. It then
 * polls the downloader's state while running the main thread's queued work. The cases are success,
 * an HTTP error, resources already on disk, and a connection that keeps dropping, which last swaps
 * in a WorkManager whose clock the looper advances. Assertions read back both the unpacked files
 * and the requests the server recorded.
 */
package effects.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import download.Downloader;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.FilesServer;

/**
 * An effect's resources are downloaded: the downloader enqueues the download worker with
 * WorkManager, the worker posts the resource names to the backend's "files" endpoint (the local
 * stand-in, reached through the JVM's proxy setting), streams the zip and unpacks it into the
 * effects resources folder, and the downloader reports the result.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectResourcesDownloadTest extends DownloadTestSetup {
    /**
     * Polls up to 200 times with a 50 ms sleep, so about 10 s of wall time. Each pass first runs
     * whatever is queued on the main looper, so results posted back to the main thread can reach
     * the downloader's state. It returns the first Completed or Failed state it sees.
     */
    private Downloader.DownloadResult waitForEnd(Downloader downloader, Downloader.DownloadRequest request) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Downloader.DownloadResult state = downloader.getState(request);
            if (state instanceof Downloader.DownloadResult.Completed || state instanceof Downloader.DownloadResult.Failed) {
                return state;
            }
            Thread.sleep(50);
        }
        // On timeout the last state is returned as it is, possibly Idle or still running, so the
        // caller's assertion message shows where the download stopped.
        return downloader.getState(request);
    }

    /**
     * Downloader.enqueue takes a continuation, so it is a Kotlin suspend function; runBlocking
     * runs it on the test thread and returns only once it has finished, so the work is queued
     * before waitForEnd starts polling.
     */
    private static void enqueue(Downloader downloader, Downloader.DownloadRequest request) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> downloader.enqueue(List.of(request), continuation));
    }

    @Test
    public void anEffectsResourcesAreDownloadedAndUnpacked() throws Exception {
        // The server holds these bytes under their resource names; the assertions below compare
        // the files unpacked from the streamed zip byte for byte with them.
        server.put("glow_mask.bin", new byte[]{1, 2, 3});
        server.put("glow_bg.mp4", "video".getBytes(StandardCharsets.UTF_8));
        Downloader downloader = newDownloader();
        Downloader.DownloadRequest request = new Downloader.DownloadRequest("glow", List.of("glow_mask.bin", "glow_bg.mp4"), false);

        ShadowLooper.idleMainLooper();
        enqueue(downloader, request);
        Downloader.DownloadResult result = waitForEnd(downloader, request);

        assertTrue(String.valueOf(result), result instanceof Downloader.DownloadResult.Completed);
        assertEquals(200, ((Downloader.DownloadResult.Completed) result).data.responseCode);
        File resources = dirs.effectsResourcesDir();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(resources, "glow_mask.bin").toPath()));
        assertEquals("video", new String(Files.readAllBytes(new File(resources, "glow_bg.mp4").toPath()), StandardCharsets.UTF_8));
        // The last recorded request is the worker's files POST; its body names the requested
        // resources, hence the contains check on one of them.
        FilesServer.Request post = server.getRequests().get(server.getRequests().size() - 1);
        assertEquals("POST", post.method);
        assertEquals("/api/v1/files", post.path);
        assertTrue(post.bodyText(), post.bodyText().contains("glow_mask.bin"));
    }

    @Test
    public void aServerErrorFailsTheDownloadForGoodAndIsReported() throws Exception {
        server.put("glow_mask.bin", new byte[]{1});
        // Makes the next request fail; the assertions expect it to come back as code 500 with the
        // text "server error".
        server.failNext(1);
        Downloader downloader = newDownloader();
        Downloader.DownloadRequest request = new Downloader.DownloadRequest("glow", List.of("glow_mask.bin"), false);

        ShadowLooper.idleMainLooper();
        enqueue(downloader, request);
        Downloader.DownloadResult result = waitForEnd(downloader, request);

        // an HTTP error is not retried: one request, a failed result with the code and the error text
        assertTrue(String.valueOf(result), result instanceof Downloader.DownloadResult.Failed);
        Downloader.DownloadOutput output = ((Downloader.DownloadResult.Failed) result).data;
        assertEquals(500, output.responseCode);
        assertEquals("server error", output.errorMessage);
        // Only POSTs are counted, so a retried request would raise the count to 2 and fail the
        // check.
        assertEquals(1, server.getRequests().stream().filter(r -> r.method.equals("POST")).count());
        // A failed download unpacks nothing, so the resource must not appear in the folder.
        assertFalse(new File(dirs.effectsResourcesDir(), "glow_mask.bin").exists());
    }

    @Test
    public void resourcesAlreadyOnDiskAreNotRequestedAgain() throws Exception {
        File resources = dirs.effectsResourcesDir();
        // mkdirs returns false when the folder already exists, so isDirectory keeps the assertion
        // true in that case too.
        assertTrue(resources.mkdirs() || resources.isDirectory());
        // A resource already on disk with its own content; the downloader has to find it and skip
        // the request.
        Files.write(new File(resources, "glow_mask.bin").toPath(), new byte[]{9});
        Downloader downloader = newDownloader();
        Downloader.DownloadRequest request = new Downloader.DownloadRequest("glow", List.of("glow_mask.bin"), false);

        // No polling is needed here: with nothing to fetch the state stays Idle, the server sees
        // no request and the file keeps its single byte 9.
        enqueue(downloader, request);
        ShadowLooper.idleMainLooper();

        assertTrue(downloader.getState(request) instanceof Downloader.DownloadResult.Idle);
        assertTrue(server.getRequests().isEmpty());
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(new File(resources, "glow_mask.bin").toPath()));
    }

    @Test
    public void aDownloadThatKeepsLosingItsConnectionIsGivenUpAfterThreeAttempts() throws Exception {
        // WorkManager's clock follows the host's clock, so the retries' backoff passes as the looper idles
        Configuration configuration = new Configuration.Builder().setExecutor(new SynchronousExecutor()).setClock(ShadowSystem::currentTimeMillis).build();
        // Makes this test WorkManager, with its synchronous executor and the host's clock, the
        // instance WorkManager hands out, so the downloader enqueues into it.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        server.put("glow_mask.bin", new byte[]{1});
        // Five drops is more than the three attempts allowed, so every attempt loses its
        // connection.
        server.dropNext(5);
        Downloader downloader = newDownloader();
        Downloader.DownloadRequest request = new Downloader.DownloadRequest("glow", List.of("glow_mask.bin"), false);

        ShadowLooper.idleMainLooper();
        enqueue(downloader, request);
        // Each pass advances the main looper by one second of its clock, so the retries' backoff
        // elapses; at most 200 passes, stopping as soon as the state is Failed.
        for (int i = 0; i < 200 && !(downloader.getState(request) instanceof Downloader.DownloadResult.Failed); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }

        // the first run and two retries post the request; the fourth run gives up without one
        assertTrue(String.valueOf(downloader.getState(request)), downloader.getState(request) instanceof Downloader.DownloadResult.Failed);
        assertEquals("max retry count has been reached", ((Downloader.DownloadResult.Failed) downloader.getState(request)).data.errorMessage);
        assertEquals(3, server.getRequests().stream().filter(r -> r.path.endsWith("files")).count());
        assertFalse(new File(dirs.effectsResourcesDir(), "glow_mask.bin").exists());
    }
}
