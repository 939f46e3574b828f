package neuralnet;

import android.content.SharedPreferences;

/**
 * What the neural-net setup remembers between launches: the propagation model chosen after
 * measuring, the history of measured fps values (hundredths, comma separated) and the scale
 * derived from it.
 */
public final class PreferenceStorage {
    public static final String KEY_MODEL_NAME = "nn_propagation_model_name";
    public static final String KEY_MODEL_NAMES = "nn_propagation_fps_history";
    public static final String KEY_SCALE = "nn_propagation_scale";

    public final SharedPreferences preferences;

    public PreferenceStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final String getModelName() {
        return preferences.getString(KEY_MODEL_NAME, "");
    }

    public final void setModelName(String modelName) {
        preferences.edit().putString(KEY_MODEL_NAME, modelName).apply();
    }

    public final String getModelNames() {
        return preferences.getString(KEY_MODEL_NAMES, "");
    }

    public final void setModelNames(String modelNames) {
        preferences.edit().putString(KEY_MODEL_NAMES, modelNames).apply();
    }

    public final float getScale() {
        return preferences.getFloat(KEY_SCALE, 0f);
    }

    public final void setScale(float scale) {
        preferences.edit().putFloat(KEY_SCALE, scale).apply();
    }
}
