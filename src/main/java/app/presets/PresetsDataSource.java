/*
 * Turns preset folders on disk into PresetInfo objects. Each folder holds a preset.json decoded
 * with a lazily built, lenient Json; its effect section becomes an EffectInfo whose preview is the
 * folder's preview/mini.webp. An optional filter section is matched by title against the filter
 * catalog's ids, with its intensity taken from the first filter setting. loadPreset returns null
 * rather than throwing for a missing folder or an unreadable config.
 */
package app.presets;

import kotlin.collections.CollectionsKt;

import android.net.Uri;

import app.domain.CoroutineDispatcherProvider;
import app.effects.VideoEffects;
import app.effects2.EffectInfo;
import app.effects2.FilterSetting;
import app.effects2.PresetInfo;
import app.effects2.VideoFilterInfo;
import app.filters2.FilterCatalog;
import app.logger.Logger2;
import config3.ContentSettings;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.JsonElementKt;
import presets.PresetConfig;
import presets.PresetsInitializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class PresetsDataSource {
    public final CoroutineDispatcherProvider dispatcherProvider;
    public final VideoEffects storage;
    public final PresetsInitializer presetMapper;
    public final ContentSettings assetLoader;
    /**
     * Built on the first loadPreset call and reused for every preset after that.
     */
    public final Lazy json = LazyKt.lazy(PresetsJsonLazy.INSTANCE);

    static {
        Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
    }

    public PresetsDataSource(VideoEffects videoEffects, CoroutineDispatcherProvider dispatcherProvider, PresetsInitializer presetsMapper, ContentSettings assetLoader) {
        this.storage = videoEffects;
        this.dispatcherProvider = dispatcherProvider;
        this.presetMapper = presetsMapper;
        this.assetLoader = assetLoader;
    }

    /**
     * Takes the data source explicitly and needs a non-null one, as the first check throws
     * otherwise.
     */
    public static final PresetInfo loadPreset(PresetsDataSource presetsDataSource, File presetDir) {
        Objects.requireNonNull(presetsDataSource);
        if (presetDir.exists()) {
            VideoFilterInfo videoFilterInfoCopy = null;
            PresetConfig presetConfig;
            try {
                // Any read or decode failure, such as a missing preset.json or malformed JSON,
                // returns null for the whole preset.
                String presetJson = FilesKt.readText(new File(presetDir, "preset.json"), Charsets.UTF_8);
                Json json = (Json) presetsDataSource.json.getValue();
                presetConfig = (PresetConfig) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(PresetConfig.class)), presetJson);
            } catch (Exception unused) {
                return null;
            }
            File file = new File(presetDir, "preview/mini.webp");
            file.exists();
            PresetsInitializer presetsInitializer = presetsDataSource.presetMapper;
            // The folder name becomes the preset's name.
            String name = presetDir.getName();
            Uri uriFromFile = Uri.fromFile(file);
            Objects.requireNonNull(presetsInitializer);
            PresetConfig.PresetEffect presetEffect = presetConfig.presetEffect;
            int effectLibId = presetEffect.libId;
            String title = presetEffect.title;
            Integer typeCode = Integer.valueOf(presetEffect.type);
            // Type 1 maps to PHOTO, 2 to VIDEO and any other value, e.g. 0 or 3, to ALL.
            EffectInfo.MediaType mediaType = typeCode instanceof Integer && typeCode.intValue() == 1 ? EffectInfo.MediaType.PHOTO : typeCode instanceof Integer && typeCode.intValue() == 2 ? EffectInfo.MediaType.VIDEO : EffectInfo.MediaType.ALL;
            String effectJson = presetEffect.defaultJson;
            List resourceList = presetEffect.resources;
            EffectInfo.SettingsInfo settingsInfo = new EffectInfo.SettingsInfo(presetEffect.config, null, null, null, 14);
            // The effect title fills both title arguments, and the effect JSON, resources and
            // config come straight from the preset.
            EffectInfo effectInfo = new EffectInfo(effectLibId, title, title, uriFromFile, null, null, mediaType, false, false, false, "", effectJson, settingsInfo, resourceList, new EffectInfo.InteractiveSettings(CollectionsKt.emptyList()), null);
            PresetConfig.PresetFilter filterConfig = presetConfig.presetFilter;
            if (filterConfig != null) {
                // Linear scan for the first catalog filter whose id value equals the preset
                // filter's title; no match leaves the preset without a filter rather than failing
                // it.
                Iterator catalogIterator = ((ArrayList) FilterCatalog.INSTANCE.getFilters()).iterator();
                Object found = null;
                while (catalogIterator.hasNext()) {
                    Object next = catalogIterator.next();
                    if (Intrinsics.areEqual(filterConfig.title, ((VideoFilterInfo) next).id.getValue())) {
                        found = next;
                        break;
                    }
                }
                VideoFilterInfo videoFilterInfo = (VideoFilterInfo) found;
                if (videoFilterInfo != null) {
                    float intensity;
                    List<JsonObject> filterSettingList = filterConfig.filterSettings;
                    JsonObject settingObject;
                    JsonElement valueConfiguration;
                    JsonElement doubleConfiguration;
                    JsonElement defaultValue;
                    // 1.0 unless the filter settings give a default value
                    try {
                    // Walks the first setting, then valueConfiguration, then double, then
                    // defaultValue; e.g. {"valueConfiguration":{"double":{"defaultValue":0.6}}}
                    // gives 0.6f, and a missing key at any step gives 1.0.
                    if (filterSettingList != null && (settingObject = CollectionsKt.firstOrNull(filterSettingList)) != null
                            && (valueConfiguration = settingObject.get("valueConfiguration")) != null
                            && (doubleConfiguration = JsonElementKt.getJsonObject(valueConfiguration).get("double")) != null
                            && (defaultValue = JsonElementKt.getJsonObject(doubleConfiguration).get("defaultValue")) != null) {
                        // This parse runs outside the try around preset.json. A non-numeric
                        // defaultValue or malformed setting therefore returns null here as well.
                        intensity = Float.parseFloat(JsonElementKt.getJsonPrimitive(defaultValue).getContent());
                    } else {
                        intensity = 1.0f;
                    }
                    } catch (Exception unused) {
                        return null;
                    }
                    FilterSetting filterSetting = videoFilterInfo.setting;
                    // Copies the catalog entry with only its setting replaced; that setting's
                    // first and third values both become the intensity, and the catalog entry
                    // itself stays as it was.
                    videoFilterInfoCopy = VideoFilterInfo.copy$default(videoFilterInfo, null, null, FilterSetting.copy$default(filterSetting, intensity, null, intensity, 2), false, false, 27);
                }
            }
            // The filter is null when the preset has no filter section or no catalog match.
            return new PresetInfo(name, presetConfig.titleId, effectInfo, videoFilterInfoCopy, null);
        }
        // A missing preset folder yields null.
        return null;
    }
}
