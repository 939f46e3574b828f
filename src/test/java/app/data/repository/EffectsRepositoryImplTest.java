/*
 * Builds an EffectsRepositoryImpl through CatalogTestSetup over a Downloader that
 * DownloadManagerFactory makes on a test WorkManager, then queries it through the await helper,
 * which bridges its suspend calls. The catalog comes from assets listed through
 * ShadowNestedAssetListing. newRepository must install the test WorkManager before the factory's
 * supplier asks for WorkManager.getInstance, and the After method clears it so each test gets a
 * fresh one.
 */
package app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static effects.data.CatalogTestSetup.await;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.effects2.EffectCollection;
import app.effects2.EffectInfo;
import app.effects2.SourceType;
import app.resources.AppDirs;
import config.SdkConfig;
import download.Downloader;
import effects.data.DownloadManagerFactory;
import effects.data.ResourceCompressor;
import effects.data.CatalogTestSetup;
import effects.data.ShadowNestedAssetListing;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The editor's effect lists: the catalog filtered for the source the user edits (a video keeps
 * effects for video and for all media, a photo keeps effects for photos and for all media).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNestedAssetListing.class)
public class EffectsRepositoryImplTest {
    /** Robolectric keeps WorkManager's static test instance between tests: the next app gets its own. */
    @After
    public void dropTestWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private EffectsRepositoryImpl newRepository() {
        // One SdkConfig on the IO dispatcher feeds both the compressor and the factory.
        SdkConfig config = new SdkConfig(Dispatchers.getIO());
        // SynchronousExecutor runs WorkManager's work on the calling thread, so queued work is
        // done before the call returns.
        Configuration configuration = new Configuration.Builder().setExecutor(new SynchronousExecutor()).build();
        // The test instance becomes WorkManager's delegate here; the supplier below resolves it
        // only when called, after this line.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        // Every dependency is passed as a supplier; the result of get is cast to Downloader.
        Downloader downloader = (Downloader) new DownloadManagerFactory(() -> WorkManager.getInstance(context),
                () -> new ResourceCompressor(config), () -> new AppDirs(context), () -> config).get();
        // An Unconfined scope starts coroutines at once in the caller, so the repository's work
        // runs inside the awaited calls.
        return CatalogTestSetup.effectsRepository(context, config, downloader, CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
    }

    /**
     * Flattens collections into "collection/effect" strings in catalog order; an empty list gives
     * an empty list.
     */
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

        // For a video both popular effects are kept, glow before blur, in catalog order.
        assertEquals(List.of("popular/glow", "popular/blur"), ids(await(c -> repository.getItemsFor(SourceType.VIDEO, c))));
        // glow is made for video only
        assertEquals(List.of("popular/blur"), ids(await(c -> repository.getItemsFor(SourceType.IMG2VIDEO, c))));
        // getSettingsFor returns a flat list of effects rather than collections.
        List<EffectInfo> forPhotos = await(c -> repository.getSettingsFor(SourceType.IMG2VIDEO, c));
        assertEquals(1, forPhotos.size());
        assertEquals("blur", forPhotos.get(0).effectId);

        // findSetting looks an effect up by id; an unknown id gives null.
        EffectInfo glow = await(c -> repository.findSetting("glow", c));
        assertEquals(EffectInfo.MediaType.VIDEO, glow.target);
        // An effect lists its resource files in catalog order.
        assertEquals(List.of("glow_mask.bin", "glow_bg.mp4"), glow.resources);
        assertNull(await(c -> repository.findSetting("ghost", c)));
    }
}
