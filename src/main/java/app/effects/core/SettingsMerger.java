/*
 * Merges typed Setting values into a JSON settings string. The incoming text is parsed into a
 * JsonObject, its entries are copied into an ordered map, and each known setting kind overwrites
 * the entry under its library key. The map is then encoded back with the default Json instance,
 * which is created lazily and shared by parsing and encoding.
 */
package app.effects.core;

import android.graphics.Color;

import kotlinx.serialization.json.JsonElementKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;

import kotlinx.serialization.SerializationException;

import effects2.Setting;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import kotlin.jvm.internal.Lambda;
import app.gl2.GlUtilsKt;

public final class SettingsMerger {
    /**
     * Resolved on first getValue to Json.Default via JsonFactory, then reused by mergeSettings for
     * both decode and encode.
     */
    public final Lazy json$delegate = LazyKt.lazy(JsonFactory.INSTANCE);

    // Supplies the default Json instance for the lazy field
    public static final class JsonFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final JsonFactory INSTANCE = new JsonFactory();

        public JsonFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Json.Default;
        }
    }

    public final String mergeSettings(String settingsJson, Collection<? extends Setting<?>> collection) {
        JsonObject jsonObject;
        // Null text and text that fails to decode with a SerializationException both start from an
        // empty object, so the result then holds only the given settings.
        if (settingsJson != null) {
            try {
                Json json = (Json) this.json$delegate.getValue();
                jsonObject = (JsonObject) json.decodeFromString(JsonObject.Companion.serializer(), settingsJson);
            } catch (SerializationException unused) {
                jsonObject = new JsonObject(MapsKt.emptyMap());
            }
        } else {
            jsonObject = new JsonObject(MapsKt.emptyMap());
        }
        // LinkedHashMap keeps the parsed keys in their original order; keys added by settings go
        // after them.
        Map<String, JsonElement> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        // Settings are applied in iteration order, so a later setting with the same library key
        // replaces an earlier one; subclasses not listed below leave the map unchanged.
        for (Setting<?> setting : collection) {
            if (setting instanceof Setting.BooleanSetting) {
                map.put(setting.getLibKey(), JsonElementKt.JsonPrimitive(((Setting.BooleanSetting) setting).getValue()));
            } else if (setting instanceof Setting.StringSetting) {
                map.put(setting.getLibKey(), JsonElementKt.JsonPrimitive(((Setting.StringSetting) setting).value));
            } else if (setting instanceof Setting.StringOptionsSetting) {
                map.put(setting.getLibKey(), JsonElementKt.JsonPrimitive(((Setting.StringOptionsSetting) setting).value));
            } else if (setting instanceof Setting.IntSetting) {
                map.put(setting.getLibKey(), JsonElementKt.JsonPrimitive(((Setting.IntSetting) setting).getValue()));
            } else if (setting instanceof Setting.IntOptionsSetting) {
                map.put(setting.getLibKey(), JsonElementKt.JsonPrimitive(((Setting.IntOptionsSetting) setting).getValue()));
            } else if (setting instanceof Setting.FloatSetting) {
                map.put(setting.getLibKey(), JsonElementKt.JsonPrimitive(((Setting.FloatSetting) setting).getValue()));
            } else if (setting instanceof Setting.ColorSetting) {
                // Red and blue are swapped before the color is written as six hex digits
                int rgb = Color.rgb(Color.blue(((Setting.ColorSetting) setting).getValue().intValue()), Color.green(((Setting.ColorSetting) setting).getValue().intValue()), Color.red(((Setting.ColorSetting) setting).getValue().intValue()));
                // E.g. color 0xFF112233: red 0x11, green 0x22 and blue 0x33 become rgb(0x33, 0x22,
                // 0x11) = 0xFF332211, which is masked to 0x332211 and written as "332211", so
                // alpha is dropped.
                map.put(setting.getLibKey(), JsonElementKt.JsonPrimitive(String.format("%06X", rgb & 0xffffff)));
            }
        }
        return ((Json) this.json$delegate.getValue()).encodeToString(JsonObject.Companion.serializer(), new JsonObject(map));
    }
}
