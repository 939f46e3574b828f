package config3;

/**
 * Editor settings store (implemented by app.settings.VideoEditorPreferences).
 */
public interface Prefs {
}
