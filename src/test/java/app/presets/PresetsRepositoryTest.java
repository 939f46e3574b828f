/*
 * Checks that PresetsRepositoryImpl loads presets saved as folders under filesDir/presets. A real
 * PresetsDataSource reads them, and results go into a map owned by the test, so the test can see
 * what was cached. savePreset writes the folder layout and preset builds the JSON; each repository
 * call goes through await, which passes the callback c and returns the delivered value. Type 2
 * presets are listed for VIDEO and type 1 for IMG2VIDEO; a folder with broken JSON or no folder
 * gives null.
 */
package app.presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static effects.data.CatalogTestSetup.await;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.domain.CoroutineDispatcherProvider;
import app.effects.VideoEffects;
import app.effects2.EffectInfo;
import app.effects2.PresetInfo;
import app.effects2.PresetUuid;
import app.effects2.SourceType;
import app.settings.FeedSettings;
import presets.PresetsInitializer;

/**
 * Presets saved as folders under filesDir/presets (preset.json and preview/mini.webp, as the
 * preset download unpacks them) are loaded back as PresetInfo and cached by uuid.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetsRepositoryTest {

    /**
     * The Robolectric application, whose filesDir holds the saved presets.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Passed into the repository as its cache; a LinkedHashMap keeps insertion order for
     * inspection.
     */
    private final Map<PresetUuid, PresetInfo> cache = new LinkedHashMap<>();

    /**
     * A single FeedSettings over the "feed" preferences serves both the data source and the
     * repository.
     */
    private PresetsRepositoryImpl newRepository() {
        FeedSettings feedSettings = new FeedSettings(context.getSharedPreferences("feed", Context.MODE_PRIVATE));
        PresetsDataSource dataSource = new PresetsDataSource(new VideoEffects(context), new CoroutineDispatcherProvider(), new PresetsInitializer(), feedSettings);
        return new PresetsRepositoryImpl(dataSource, cache, feedSettings);
    }

    /**
     * Creates presets/<uuid>/preview; mkdirs returns false for an existing folder, so saving the
     * same uuid twice in one test fails the assertion.
     */
    private File savePreset(String uuid, String json) throws Exception {
        File dir = new File(context.getFilesDir(), "presets/" + uuid);
        assertTrue(new File(dir, "preview").mkdirs());
        Files.write(new File(dir, "preset.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        // A one-byte preview image next to preset.json.
        Files.write(new File(dir, "preview/mini.webp").toPath(), new byte[]{1});
        return dir;
    }

    /**
     * Effect id 7, title "glow", the given type, config mapping intensity to "Intensity", and one
     * resource. The presetFilter key, with one setting defaulting to 0.5, is present only when
     * filter is not null; for example, preset("Still", 1, null) has none.
     */
    private static String preset(String title, int type, String filter) {
        return "{\"title_id\":\"" + title + "\",\"presetEffect\":{\"id\":7,\"title\":\"glow\",\"type\":" + type
                + ",\"defaultJSON\":\"{}\",\"config\":{\"intensity\":\"Intensity\"},\"resources\":[\"glow_mask.bin\"]}"
                + (filter == null ? "" : ",\"presetFilter\":{\"title\":\"" + filter + "\",\"filterSettings\":[{\"valueConfiguration\":{\"double\":{\"defaultValue\":0.5}}}]}")
                + "}";
    }

    @Test
    public void savedPresetsAreLoadedForTheirSourceType() throws Exception {
        savePreset("p-video", preset("Night", 2, "Indie"));
        savePreset("p-photo", preset("Still", 1, null));
        PresetsRepositoryImpl repository = newRepository();

        // Two folders are saved, but only the type 2 preset is listed for VIDEO.
        List<PresetInfo> forVideo = await(c -> repository.getPresets(SourceType.VIDEO, c));
        assertEquals(1, forVideo.size());
        PresetInfo night = forVideo.get(0);
        assertEquals("p-video", night.uuid);
        assertEquals("Night", night.name);
        assertEquals(EffectInfo.MediaType.VIDEO, night.effect.target);
        assertEquals(List.of("glow_mask.bin"), night.effect.resources);
        assertEquals("Intensity", night.effect.settingsInfo.supportedSettings.get("intensity"));
        assertNotNull(night.filter);
        assertEquals("Indie", night.filter.displayName);
        // With only a defaultValue given, value and default are both 0.5.
        assertEquals(0.5f, night.filter.setting.value, 0f);
        assertEquals(0.5f, night.filter.setting.defaultValue, 0f);
        // the listing is cached by uuid
        assertSame(night, cache.get(new PresetUuid("p-video")));

        // The type 1 preset is listed for IMG2VIDEO, without a filter.
        List<PresetInfo> forPhotos = await(c -> repository.getPresets(SourceType.IMG2VIDEO, c));
        assertEquals(1, forPhotos.size());
        assertEquals("Still", forPhotos.get(0).name);
        assertNull(forPhotos.get(0).filter);
    }

    @Test
    public void aPresetIsFoundByUuidAndABrokenOneIsNot() throws Exception {
        savePreset("p-video", preset("Night", 2, null));
        // This JSON is invalid.
        savePreset("p-broken", "{not json");
        PresetsRepositoryImpl repository = newRepository();

        PresetInfo night = await(c -> repository.getPreset(new PresetUuid("p-video"), c));
        assertEquals("Night", night.name);
        assertSame(night, cache.get(new PresetUuid("p-video")));
        // A broken folder and a missing uuid both give null rather than an error.
        assertNull(await(c -> repository.getPreset(new PresetUuid("p-broken"), c)));
        assertNull(await(c -> repository.getPreset(new PresetUuid("p-missing"), c)));
        // a broken preset does not hide the others
        assertEquals(1, ((List<?>) await(c -> repository.getPresets(SourceType.VIDEO, c))).size());
    }
}
