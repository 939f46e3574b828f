package app.effects.core;

import android.graphics.Color;

import app.gl2.GlUtilsKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import lp.h_2;
import lp.i_2;

import mp.u_2;

import oq.m_2;

import effects2.Setting;

import sq.w_2;

import kotlin.jvm.internal.Lambda;
import wp.x_2;

public final class SettingsMerger {
    public final h_2 json$delegate = i_2.b(JsonFactory.INSTANCE);

    // Supplies the default Json instance for the lazy field
    public static final class JsonFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final JsonFactory INSTANCE = new JsonFactory();

        public JsonFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return sq.a_2.d;
        }
    }

    /**
     * Returns settingsJson with each setting written under its lib key; keys no setting touches
     * keep their values.
     */
    public final String mergeSettings(String settingsJson, Collection<? extends Setting<?>> collection) {
        w_2 jsonObject;
        if (settingsJson != null) {
            try {
                sq.a_2 json = (sq.a_2.a_3) this.json$delegate.getValue();
                jsonObject = (w_2) json.c(l4.b_2.e(json.b, x_2.b(w_2.class)), settingsJson);
            } catch (m_2 unused) {
                // A malformed string is treated like null: earlier keys are lost and only the
                // settings below are written.
                jsonObject = new w_2(u_2.a);
            }
        } else {
            jsonObject = new w_2(u_2.a);
        }
        // Insertion order keeps the parsed keys first; a setting whose lib key exists replaces the
        // value in place, and new keys are appended.
        Map<String, sq.h_2> map = new LinkedHashMap<>();
        for (Map.Entry<String, sq.h_2> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        // Settings of any other type are skipped and leave their key as parsed.
        for (Setting<?> setting : collection) {
            if (setting instanceof Setting.BooleanSetting) {
                map.put(setting.getLibKey(), GlUtilsKt.jsonBoolean(((Setting.BooleanSetting) setting).getValue()));
            } else if (setting instanceof Setting.StringSetting) {
                map.put(setting.getLibKey(), GlUtilsKt.jsonString(((Setting.StringSetting) setting).value));
            } else if (setting instanceof Setting.StringOptionsSetting) {
                map.put(setting.getLibKey(), GlUtilsKt.jsonString(((Setting.StringOptionsSetting) setting).value));
            } else if (setting instanceof Setting.IntSetting) {
                map.put(setting.getLibKey(), GlUtilsKt.jsonNumber(((Setting.IntSetting) setting).getValue()));
            } else if (setting instanceof Setting.IntOptionsSetting) {
                map.put(setting.getLibKey(), GlUtilsKt.jsonNumber(((Setting.IntOptionsSetting) setting).getValue()));
            } else if (setting instanceof Setting.FloatSetting) {
                map.put(setting.getLibKey(), GlUtilsKt.jsonNumber(((Setting.FloatSetting) setting).getValue()));
            } else if (setting instanceof Setting.ColorSetting) {
                // Red and blue are swapped before the color is written as six hex digits
                int rgb = Color.rgb(Color.blue(((Setting.ColorSetting) setting).getValue().intValue()), Color.green(((Setting.ColorSetting) setting).getValue().intValue()), Color.red(((Setting.ColorSetting) setting).getValue().intValue()));
                // The mask drops the alpha byte Color.rgb adds, so six digits always result:
                // 0xFF112233 becomes "332211".
                map.put(setting.getLibKey(), GlUtilsKt.jsonString(String.format("%06X", rgb & 0xffffff)));
            }
        }
        // Serialized with the same Json instance that parsed the input.
        return ((sq.a_2.a_3) this.json$delegate.getValue()).a(w_2.Companion.serializer(), new w_2(map));
    }
}
