package config3;

/**
 * Editor settings store (implemented by app.settings.VideoEditorPreferences).
 */
public interface Prefs {
    /** Whether saved videos get the watermark. */
    boolean isWatermarkOn2();

    /** How many videos were saved. */
    int getVideoSavedCount();

    void setVideoSavedCount(int count);
}
