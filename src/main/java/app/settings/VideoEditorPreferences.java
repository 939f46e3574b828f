/*
 * Keeps the video editor's settings in SharedPreferences: a watermark flag, an average propagation
 * frame rate with a string of test values, an optimal propagation model name and a saved-video
 * count. Each value lives in a delegate built in the constructor. Accessors pass this object and
 * the KProperty at a fixed PROPERTIES index to that delegate's getValue or setValue, then cast the
 * Object that comes back.
 */
package app.settings;

import android.content.SharedPreferences;

import config3.Prefs;
import kotlin.reflect.KProperty;
import preferences.PreferenceFactory;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;

public final class VideoEditorPreferences implements Prefs {
    /**
     * Order: 0 watermark, 1 frame-rate average, 2 frame-rate string, 3 model name, 4 saved count;
     * the getters and setters hard-code these indices, so the array order must not change.
     */
    public static final KProperty<Object>[] PROPERTIES;

    public final SettingsImpl preferenceStore;
    public final ReadWriteProperty propagationFpsAverage;
    public final ReadWriteProperty propagationFpsTestArray;
    public final ReadWriteProperty optimalPropagationModelName;
    public final ReadWriteProperty videoSavedCount;
    public final ReadWriteProperty watermarkOn;

    static {
        MutablePropertyReference1Impl mutablePropertyReference = new MutablePropertyReference1Impl(
                VideoEditorPreferences.class, "isWatermarkOn",
                "isWatermarkOn()Z", 0);
        MutablePropertyReference1Impl mutablePropertyReference2 = new MutablePropertyReference1Impl(
                VideoEditorPreferences.class, "expectedPropagationFpsAverage",
                "getExpectedPropagationFpsAverage()F", 0);
        MutablePropertyReference1Impl mutablePropertyReference3 = new MutablePropertyReference1Impl(
                VideoEditorPreferences.class, "expectedPropagationFpsCsv",
                "getExpectedPropagationFpsCsv()Ljava/lang/String;", 0);
        MutablePropertyReference1Impl mutablePropertyReference4 = new MutablePropertyReference1Impl(
                VideoEditorPreferences.class, "optimalPropagationModelName",
                "getOptimalPropagationModelName()Ljava/lang/String;", 0);
        MutablePropertyReference1Impl mutablePropertyReference5 = new MutablePropertyReference1Impl(
                VideoEditorPreferences.class, "videoSavedCount",
                "getVideoSavedCount()I", 0);
        PROPERTIES = new KProperty[]{mutablePropertyReference, mutablePropertyReference2,
                mutablePropertyReference3, mutablePropertyReference4, mutablePropertyReference5};
    }

    public VideoEditorPreferences(SharedPreferences preferences) {
        this.preferenceStore = new SettingsImpl(preferences);
        this.watermarkOn = PreferenceFactory.booleanPreference$default(preferences,
                "com.velbero.app.videoEditor.WatermarkON", false, false, 4);

        // The float goes through FloatPreferenceProperty with -1.0f, not a PreferenceFactory
        // helper. Its key is the shorter PropagationFpsTest, and the string uses
        // PropagationFpsTestArray, so the two values keep separate entries.
        this.propagationFpsAverage = new FloatPreferenceProperty(
                preferences, "com.velbero.app.videoEditor.PropagationFpsTest", -1.0f, false);

        this.propagationFpsTestArray = PreferenceFactory.stringPreference$default(preferences,
                "com.velbero.app.videoEditor.PropagationFpsTestArray",
                null, false, 6);
        this.optimalPropagationModelName = PreferenceFactory.stringPreference$default(preferences,
                "com.velbero.app.videoEditor.OptimalPropagationModelName",
                null, false, 6);
        this.videoSavedCount = PreferenceFactory.intPreference$default(preferences,
                "com.velbero.app.videoEditor.VideoSavedCount", 0, false, 6);
    }

    public boolean isWatermarkOn() {
        // The (boolean) cast unboxes the Object: a non-Boolean value throws ClassCastException and
        // a null throws NullPointerException.
        return (boolean) this.watermarkOn.getValue(this, PROPERTIES[0]);
    }

    /** The name the save and share screens read the watermark setting by. */
    public boolean isWatermarkOn2() {
        return isWatermarkOn();
    }

  public void setWatermarkOn(boolean value) {
    watermarkOn.setValue(this, PROPERTIES[0], value);
  }

  public float getExpectedPropagationFpsAverage() {
    // Casting through Number before floatValue accepts any boxed numeric type from the delegate.
    return ((Number) propagationFpsAverage.getValue(this, PROPERTIES[1])).floatValue();
  }

  public void setExpectedPropagationFpsAverage(float value) {
    propagationFpsAverage.setValue(this, PROPERTIES[1], value);
  }

  public String getExpectedPropagationFpsCsv() {
    // The cast passes a null from the delegate through unchanged.
    return (String) propagationFpsTestArray.getValue(this, PROPERTIES[2]);
  }

  public void setExpectedPropagationFpsCsv(String value) {
    propagationFpsTestArray.setValue(this, PROPERTIES[2], value);
  }

  public String getOptimalPropagationModelName() {
    return (String) optimalPropagationModelName.getValue(this, PROPERTIES[3]);
  }

  public void setOptimalPropagationModelName(String value) {
    optimalPropagationModelName.setValue(this, PROPERTIES[3], value);
  }

  public int getVideoSavedCount() {
    // Read the same way as the float: cast through Number, then intValue.
    return ((Number) videoSavedCount.getValue(this, PROPERTIES[4])).intValue();
  }

  public void setVideoSavedCount(int value) {
    videoSavedCount.setValue(this, PROPERTIES[4], value);
  }
}
