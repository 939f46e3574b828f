package app.settings;

import android.content.SharedPreferences;

import java.util.Objects;

import config3.Prefs;
import cq.h_2;
import wp.i_2;
import wp.l_2;
import wp.x_2;
import wp.y_2;
import yp.c_2;

/**
 * Editor settings, each backed by one preference key and read through the delegate fields.
 */
public final class VideoEditorPreferences implements Prefs {
    public static final h_2<Object>[] PROPERTIES;

    public final SettingsImpl preferenceStore;
    public final c_2 propagationFpsAverage;
    public final c_2 propagationFpsTestArray;
    public final c_2 optimalPropagationModelName;
    public final c_2 videoSavedCount;
    public final c_2 watermarkOn;

    static {
        l_2 mutablePropertyReference = new l_2(
                VideoEditorPreferences.class, "isWatermarkOn",
                "isWatermarkOn()Z", 0);
        y_2 factory = x_2.a;
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference2 = new l_2(
                VideoEditorPreferences.class, "expectedPropagationFpsAverage",
                "getExpectedPropagationFpsAverage()F", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference3 = new l_2(
                VideoEditorPreferences.class, "expectedPropagationFpsCsv",
                "getExpectedPropagationFpsCsv()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference4 = new l_2(
                VideoEditorPreferences.class, "optimalPropagationModelName",
                "getOptimalPropagationModelName()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference5 = new l_2(
                VideoEditorPreferences.class, "videoSavedCount",
                "getVideoSavedCount()I", 0);
        Objects.requireNonNull(factory);
        // isWatermarkOn reads PROPERTIES[0], so this order must keep matching the getters'
        // indexes.
        PROPERTIES = new h_2[]{mutablePropertyReference, mutablePropertyReference2,
                mutablePropertyReference3, mutablePropertyReference4, mutablePropertyReference5};
    }

    public VideoEditorPreferences(SharedPreferences preferences) {
        this.preferenceStore = new SettingsImpl(preferences);
        this.watermarkOn = i_2.d(preferences,
                "com.velbero.app.videoEditor.WatermarkON", false, false, 4);

        // Built directly as a float property with default -1.0f; its stored key is
        // "PropagationFpsTest", not the field name, and must stay so for stored values to be
        // found.
        this.propagationFpsAverage = new FloatPreferenceProperty(
                preferences, "com.velbero.app.videoEditor.PropagationFpsTest", -1.0f, false);

        this.propagationFpsTestArray = i_2.h(preferences,
                "com.velbero.app.videoEditor.PropagationFpsTestArray",
                null, false, 6);
        this.optimalPropagationModelName = i_2.h(preferences,
                "com.velbero.app.videoEditor.OptimalPropagationModelName",
                null, false, 6);
        this.videoSavedCount = i_2.f(preferences,
                "com.velbero.app.videoEditor.VideoSavedCount", 0, false, 6);
    }

    public boolean isWatermarkOn() {
        // Unboxing a null from the delegate would throw NullPointerException.
        return (boolean) this.watermarkOn.a(this, PROPERTIES[0]);
    }
}
