package config3;

/**
 * What's-new flags store (implemented by app.settings.WhatsNewPreferences).
 */
public interface WhatsNewConfig {
    void markAsShown(String key);
}
