/*
 * Checks the analytics events the download interactor sends for resource downloads. The
 * interactor's ResourceHolder gets a recording hub that appends each event to the shared `sent`
 * list, and the download coroutines run on an unconfined scope. Each test queues requests through
 * `enqueueAll` against the DownloadTestSetup file server. It then polls with `sentNames` until the
 * expected number of events arrives, and checks their names, their order and their properties. The
 * three tests cover one success, a batch of two, and a server failure.
 */
package app.download.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import analytics4.Event;
import app.analytics3.RecordingTracker;
import app.download.event.ResourceHolder;
import app.download2.DownloadManager2;
import app.download2.KeyRegistry;
import app.feature.support.NetworkStateMonitor;
import download.Downloader;
import effects.data.DownloadTestSetup;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The app's download manager reports each resource download to analytics: needed, then started,
 * then succeeded or failed (app_resource_download_*), with the effect id and the file details.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEventsTest extends DownloadTestSetup {
    /**
     * Events may be added from download threads while the test reads them, so the list is
     * synchronized and every iteration over it holds its lock.
     */
    private final List<Event> sent = Collections.synchronizedList(new ArrayList<>());

    /**
     * Every event the interactor reports lands in `sent`; the unconfined dispatcher starts each
     * coroutine on the calling thread.
     */
    private DownloadResourcesInteractorImpl newInteractor(Downloader downloader) {
        return new DownloadResourcesInteractorImpl(downloader, new NetworkStateMonitor(context),
                new ResourceHolder(RecordingTracker.hub(sent), 0), new KeyRegistry(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
    }

    /**
     * Polls up to 200 times at 50 ms each, about 10 s, idling the main looper so main-thread work
     * can post events. It returns whatever has arrived even if fewer than expected, so the
     * caller's assertion shows the shortfall.
     */
    private List<String> sentNames(int expected) throws InterruptedException {
        for (int i = 0; i < 200 && sent.size() < expected; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One more idle runs main-thread work posted after the last count check.
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        synchronized (sent) {
            for (Event event : sent) {
                names.add(event.name);
            }
        }
        return names;
    }

    /**
     * `runBlocking` hands its continuation to the suspend `enqueueAll`, so the Java test blocks
     * until the call returns; the interactor is passed as a DownloadManager2.
     */
    private static void enqueueAll(DownloadManager2 manager, DownloadManager2.DownloadRequest request) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> manager.enqueueAll(List.of(request), continuation));
    }

    @Test
    public void aDownloadIsReportedAsNeededStartedAndSucceeded() throws Exception {
        server.put("glow_mask.bin", new byte[]{1, 2, 3});
        Downloader downloader = newDownloader();
        DownloadResourcesInteractorImpl interactor = newInteractor(downloader);

        // Drains the main looper before anything is queued.
        ShadowLooper.idleMainLooper();
        enqueueAll(interactor, new DownloadManager2.DownloadRequest("glow", List.of("glow_mask.bin"), false));

        // With one download, exactly three events arrive in this order, so index 2 below is the
        // success event.
        assertEquals(List.of("app_resource_download_needed", "app_resource_download_started", "app_resource_download_succeed"), sentNames(3));
        Event succeeded = sent.get(2);
        assertEquals("glow", succeeded.properties.get("effect_id"));
        assertEquals("effect", succeeded.properties.get("type"));
        assertEquals(200, succeeded.properties.get("connection_status"));
        // The reported file name is "resources.zip", not the name of the requested file.
        assertEquals("resources.zip", succeeded.properties.get("file_name"));
        assertTrue(new File(dirs.effectsResourcesDir(), "glow_mask.bin").exists());
    }

    @Test
    public void everyDownloadOfABatchIsReportedAsNeededAndStarted() throws Exception {
        server.put("glow_mask.bin", new byte[]{1, 2, 3});
        server.put("blur_mask.bin", new byte[]{4});
        Downloader downloader = newDownloader();
        DownloadResourcesInteractorImpl interactor = newInteractor(downloader);

        ShadowLooper.idleMainLooper();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> interactor.enqueueAll(List.of(
                new DownloadManager2.DownloadRequest("glow", List.of("glow_mask.bin"), false),
                new DownloadManager2.DownloadRequest("blur", List.of("blur_mask.bin"), false)), continuation));

        // Waits for three events per effect; the result is not used because the two downloads'
        // events may interleave.
        sentNames(6);
        List<String> reported = new ArrayList<>();
        synchronized (sent) {
            for (Event event : sent) {
                reported.add(event.name + " " + event.properties.get("effect_id"));
            }
        }
        // For each effect, its own events must come in order; on failure the message shows the
        // whole reported list.
        for (String effect : List.of("glow", "blur")) {
            assertEquals(reported.toString(), List.of("app_resource_download_needed " + effect, "app_resource_download_started " + effect,
                    "app_resource_download_succeed " + effect), reported.stream().filter(name -> name.endsWith(" " + effect)).collect(Collectors.toList()));
        }
    }

    @Test
    public void aFailedDownloadIsReportedWithItsError() throws Exception {
        server.put("glow_mask.bin", new byte[]{1});
        // Makes the next request fail; the request below passes `true`, and the event's type
        // becomes "preset" instead of "effect".
        server.failNext(1);
        Downloader downloader = newDownloader();
        DownloadResourcesInteractorImpl interactor = newInteractor(downloader);

        ShadowLooper.idleMainLooper();
        enqueueAll(interactor, new DownloadManager2.DownloadRequest("glow", List.of("glow_mask.bin"), true));

        // a download that fails before any data arrives is reported as needed, then failed
        assertEquals(List.of("app_resource_download_needed", "app_resource_download_failed"), sentNames(2));
        Event failed = sent.get(1);
        assertEquals("preset", failed.properties.get("type"));
        assertEquals(500, failed.properties.get("connection_status"));
        assertEquals("server error", failed.properties.get("error_message"));
    }
}
