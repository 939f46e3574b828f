package app.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.analytics3.ProcessorHub;
import app.data.repository.EffectsRepositoryImpl;
import app.domain.CoroutineDispatcherProvider;
import app.domain.LoadState;
import app.download.data.DownloadResourcesInteractorImpl;
import app.download.event.ResourceHolder;
import app.download2.KeyRegistry;
import app.effects.VideoEffects;
import app.effects2.EffectInfo;
import app.effects2.PresetInfo;
import app.feature.support.NetworkStateMonitor;
import download.Downloader;
import effects.data.CatalogTestSetup;
import effects.data.DownloadTestSetup;
import effects.data.ShadowNestedAssetListing;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Before a post's preset is applied, the resources its effect needs (its own, or those of the
 * effects its default config stacks) and that are not on the device yet are downloaded into the
 * effects resources folder.
 */
@RunWith(RobolectricTestRunner.class)
// A unit test: it runs on a plain Application, without the app's start-up (its own downloads).
@Config(application = android.app.Application.class, shadows = ShadowNestedAssetListing.class)
public class DownloadPresetResourcesUseCaseTest extends DownloadTestSetup {
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    private EffectsRepositoryImpl effects;

    /** Wired as the stories view model's provider wires it (view model component, id 21). */
    private DownloadPresetResourcesUseCase newUseCase() {
        Downloader downloader = newDownloader();
        effects = CatalogTestSetup.effectsRepository(context, config, downloader, scope);
        DownloadResourcesInteractorImpl manager = new DownloadResourcesInteractorImpl(downloader, new NetworkStateMonitor(context),
                new ResourceHolder(new ProcessorHub(Set.of()), 0), new KeyRegistry(), scope);
        return new DownloadPresetResourcesUseCase(manager, effects, new VideoEffects(context), new CoroutineDispatcherProvider());
    }

    private EffectInfo glow() throws InterruptedException {
        List<EffectInfo> all = CatalogTestSetup.await(c -> effects.getSettings(c));
        for (EffectInfo info : all) {
            if (info.resources.contains("glow_mask.bin")) {
                return info;
            }
        }
        throw new AssertionError("glow is not in the catalog");
    }

    /** A preset over an effect with the given resources and default config. */
    private static PresetInfo preset(String name, EffectInfo base, List<String> resources, String defaultConfig) {
        EffectInfo effect = new EffectInfo(1000, "preset-effect", name, base.thumbnail, base.availabilityDate, base.invertMask, base.target,
                false, false, false, base.resourcePrefix, defaultConfig, base.settingsInfo, resources, base.interactiveSettings, null);
        return new PresetInfo("uuid-" + name, name, effect, null, null);
    }

    @Test
    public void missingResourcesAreDownloadedBeforeThePresetIsReady() throws Exception {
        server.put("glow_bg.mp4", new byte[]{7, 7});
        DownloadPresetResourcesUseCase useCase = newUseCase();
        ShadowLooper.idleMainLooper();
        // glow_mask.bin is on the device already, so only the background is fetched.
        File dir = new VideoEffects(context).getEffectsResourcesDir();
        dir.mkdirs();
        Files.write(new File(dir, "glow_mask.bin").toPath(), new byte[]{1});
        PresetInfo preset = preset("warm", glow(), List.of("glow_mask.bin", "glow_bg.mp4"), null);

        // Collected on the main thread, as the stories view model's scope does.
        List<LoadState<PresetInfo>> states = new ArrayList<>();
        Job job = FlowKt.launchIn(FlowKt.onEach(useCase.downloadPresetResources(preset), (state, c) -> {
            states.add(state);
            return Unit.INSTANCE;
        }), CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));
        for (int i = 0; i < 200 && !job.isCompleted(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        LoadState<PresetInfo> last = states.get(states.size() - 1);
        assertTrue(states.toString(), last instanceof LoadState.Success);
        assertEquals(preset, ((LoadState.Success<PresetInfo>) last).data);
        assertArrayEquals(new byte[]{7, 7}, Files.readAllBytes(new File(dir, "glow_bg.mp4").toPath()));
        assertEquals(1, server.getRequests().size());
        assertTrue(server.getRequests().get(0).bodyText().contains("glow_bg.mp4"));
    }

    @Test
    public void stackedEffectsLendTheirResourcesAndPresentFilesAreSkipped() throws Exception {
        DownloadPresetResourcesUseCase useCase = newUseCase();
        ShadowLooper.idleMainLooper();
        EffectInfo glow = glow();
        // Any key with "stack_id" counts; values that are not numbers are dropped.
        String config = "{\"bg_stack_id\":\"" + glow.libId + "\",\"stack_id_x\":\"none\",\"other\":3}";

        List<String> names = CatalogTestSetup.await(c -> useCase.fetchResources(preset("stacked", glow, Collections.emptyList(), config), c));
        assertEquals(List.of("glow_mask.bin", "glow_bg.mp4"), names);

        File dir = new VideoEffects(context).getEffectsResourcesDir();
        dir.mkdirs();
        Files.write(new File(dir, "glow_bg.mp4").toPath(), new byte[]{1});
        names = CatalogTestSetup.await(c -> useCase.fetchResources(preset("stacked", glow, Collections.emptyList(), config), c));
        assertEquals(List.of("glow_mask.bin"), names);

        // A preset whose config cannot be read needs nothing.
        names = CatalogTestSetup.await(c -> useCase.fetchResources(preset("broken", glow, Collections.emptyList(), "{not json"), c));
        assertTrue(names.isEmpty());
    }
}
