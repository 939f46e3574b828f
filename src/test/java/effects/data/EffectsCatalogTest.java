/*
 * Builds the effects repository by hand through the same factories and providers the effects
 * component uses, over the catalog bundled in the app's assets. Every repository is given the
 * test's own EffectsStore and EffectSettingsCache, so after a call the test can read what was
 * stored or cached, or pre-fill the cache. ShadowNestedAssetListing makes asset folder listings
 * name sub-folders the way a device does, which the reader needs to find each effect's folder.
 * CatalogTestSetup.await turns the repository's continuation-taking calls into blocking results.
 */
package effects.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static effects.data.CatalogTestSetup.await;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.effects.assets.AssetEffectUriResolver;
import config.SdkConfig;
import debug.DebugSettingsProvider;
import effects.model.EffectCollection;
import effects.serialization.EffectDataReader;
import effects.serialization.EffectDataReaderFactory;
import effects2.EffectId;
import effects2.EffectInfo;
import effects2.EffectSettings;
import app.domain.Result2;
import kotlinx.coroutines.Dispatchers;

/**
 * The effect catalog bundled in the app's assets (sdk/effects_collections.json,
 * sdk/effects_info/NAME/effect.json, sdk/client_effects_properties/NAME/properties.json) is read
 * into the effects store through the providers the effects component uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNestedAssetListing.class)
public class EffectsCatalogTest {

    /**
     * The store handed to the repository; getOutputs fills collectionsView and effectsByKeyView,
     * which the tests then read directly. JUnit creates a new test instance per test method, so
     * each test starts with an empty store and cache.
     */
    private final EffectsStore store = new EffectsStore();
    /**
     * Shared with the repository so a test can check that a failed load left no entry, and can
     * place an entry for the repository to return.
     */
    private final EffectSettingsCache settingsCache = new EffectSettingsCache();

    /**
     * Wires the reader with an asset URI resolver and the SDK config with the IO dispatcher, then
     * passes both through the data-source deps into the use-case factory. Each provider lambda
     * hands back the same instance each time, and the store and cache are always the test's
     * fields.
     */
    private EffectsRepositoryImpl newRepository() {
        Context context = RuntimeEnvironment.getApplication();
        EffectDataReader reader = (EffectDataReader) new EffectDataReaderFactory(
                () -> new AssetEffectUriResolver(context.getAssets()),
                () -> DebugSettingsProvider.instance).get();
        SdkConfig config = new SdkConfig(Dispatchers.getIO());
        EffectsDataSourceDeps deps = (EffectsDataSourceDeps) new DependencyProvider(() -> context, () -> reader, () -> config, 0).get();
        return (EffectsRepositoryImpl) new EffectsUseCaseFactory(
                () -> deps,
                () -> store,
                () -> (EffectSettingsResources) new SwitchingProvider(() -> context, () -> DebugSettingsProvider.instance, 0).get(),
                () -> settingsCache,
                () -> (EffectSettingsDataSource) new EffectsRepositoryFactory(() -> config, () -> DebugSettingsProvider.instance).get(),
                () -> DebugSettingsProvider.instance).get();
    }

    @Test
    public void theBundledCatalogLandsInTheStore() throws Exception {
        EffectsRepositoryImpl repository = newRepository();
        // getOutputs reads the catalog and returns the kept collections; the store is filled as a
        // side effect of the same call.
        List<EffectCollection> collections = await(c -> repository.getOutputs(c));

        // "soon" has no effects and is left out; "ghost" names no effect and is skipped; "draft" is
        // a debug-only effect and is not kept.
        assertEquals(1, collections.size());
        EffectCollection popular = collections.get(0);
        assertEquals("popular", popular.collection.id);
        // previews bundled in the assets: a collection cover and an effect thumbnail
        assertEquals("file:///android_asset/collections_resources/popular.webp", String.valueOf(popular.collection.thumbnail));
        List<String> ids = new ArrayList<>();
        for (EffectInfo effect : popular.effects) {
            ids.add(effect.id);
        }
        // List equality also checks order: glow comes before blur.
        assertEquals(List.of("glow", "blur"), ids);

        // The debug-only effect is absent from the store as well, not only from the collection's
        // list.
        assertNull(store.effectsByKeyView.get(new EffectId("draft")));
        EffectInfo glow = store.effectsByKeyView.get(new EffectId("glow"));
        assertEquals(7, glow.libId);
        assertEquals("file:///android_asset/effects_info/glow/mini.webp", String.valueOf(glow.thumbnail));
        assertEquals(EffectInfo.Target.VIDEO, glow.target);
        assertEquals(List.of("glow_mask.bin", "glow_bg.mp4"), glow.resources);
        assertEquals("Intensity", glow.settingsInfo.supportedSettings.get("intensity"));
        assertTrue(glow.settingsInfo.invertedSettings.contains("intensity"));
        assertEquals("glow", glow.resourcePrefix);
        assertEquals(Boolean.TRUE, glow.invertMask);
        assertEquals("2024-05-01", glow.availabilityDate.toString());

        EffectInfo blur = store.effectsByKeyView.get(new EffectId("blur"));
        // two media types, no properties file, no settings
        assertEquals(EffectInfo.Target.ALL, blur.target);
        assertEquals(android.net.Uri.EMPTY, blur.thumbnail);
        assertEquals("", blur.resourcePrefix);
        assertTrue(blur.settingsInfo.supportedSettings.isEmpty());
        assertFalse(blur.debugOnly);
        // The store keeps exactly the one collection that getOutputs returned.
        assertEquals(1, store.collectionsView.size());
    }

    @Test
    public void settingsAreServedFromTheCacheAndAFailedLoadIsNotCached() throws Exception {
        EffectsRepositoryImpl repository = newRepository();
        // Loading the catalog first puts glow and blur into the store, which the download calls
        // below take as input.
        await(c -> repository.getOutputs(c));
        EffectInfo glow = store.effectsByKeyView.get(new EffectId("glow"));
        EffectInfo blur = store.effectsByKeyView.get(new EffectId("blur"));

        // the engine gives no settings description here: a failure, and nothing is cached
        Result2<?> failed = await(c -> repository.download(blur, c));
        assertTrue(failed instanceof Result2.Failure);
        assertEquals("failed to get settings", ((Result2.Failure) failed).message);
        assertTrue(settingsCache.cacheEntries.isEmpty());

        // settings already in the cache are returned as they are
        EffectSettings cached = new EffectSettings("glow", List.of());
        settingsCache.cacheEntries.put(new EffectId("glow"), cached);
        Result2<?> loaded = await(c -> repository.download(glow, c));
        assertTrue(loaded instanceof Result2.Success);
        // The cached object itself comes back inside Success, unchanged.
        assertEquals(cached, ((Result2.Success<?>) loaded).data);
    }
}
