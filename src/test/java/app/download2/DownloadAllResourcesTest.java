/*
 * Runs the all-resources use case against a real effects repository built from the catalog
 * fixture, with the download interactor and the test file server. After `invoke`, the test polls
 * the effects resources folder until both glow files have their expected sizes. It then checks
 * their bytes and that the server got exactly one request.
 */
package app.download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import app.analytics3.ProcessorHub;
import app.data.repository.EffectsRepositoryImpl;
import app.download.data.DownloadResourcesInteractorImpl;
import app.download.event.ResourceHolder;
import app.feature.support.NetworkStateMonitor;
import download.Downloader;
import effects.data.DownloadTestSetup;
import effects.data.CatalogTestSetup;
import effects.data.ShadowNestedAssetListing;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import stubserver.FilesServer;

/**
 * Downloading all resources (as the app does at start-up): every catalog effect that has resource
 * files is queued, and its files land in the effects resources folder; effects without resources
 * are not requested.
 */
@RunWith(RobolectricTestRunner.class)
// A unit test: it runs on a plain Application, without the app's start-up (its own downloads).
@Config(application = android.app.Application.class, shadows = ShadowNestedAssetListing.class)
public class DownloadAllResourcesTest extends DownloadTestSetup {
    /**
     * One unconfined scope is shared by the repository and the interactor.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    private DownloadAllResourcesUseCase newUseCase() {
        Downloader downloader = newDownloader();
        EffectsRepositoryImpl effects = CatalogTestSetup.effectsRepository(context, config, downloader, scope);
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
        // The loop below still waits in case the files are written after `invoke` returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> useCase.invoke(continuation));
        File mask = new File(dirs.effectsResourcesDir(), "glow_mask.bin");
        File background = new File(dirs.effectsResourcesDir(), "glow_bg.mp4");
        // Up to 200 tries of 50 ms each; the lengths 2 and 1 match the bytes put above, and a file
        // not yet written has length 0, so the loop keeps going.
        for (int i = 0; i < 200 && !(mask.length() == 2 && background.length() == 1); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertArrayEquals(new byte[]{4, 2}, Files.readAllBytes(mask.toPath()));
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(background.toPath()));
        // one request, for the one effect that has resources
        List<FilesServer.Request> requests = server.getRequests();
        // Only glow has resources in the catalog, so both of its files come in a single request
        // and other effects add none.
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).bodyText().contains("glow_mask.bin"));
    }
}
