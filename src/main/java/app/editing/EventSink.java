package app.editing;

/**
 * Receives analytics-style calls. Each call takes a name plus one params or type string, except
 * logExperiment.
 */
public interface EventSink {

    void logEvent(String event, String params);

    void logScreen(String screen, String params);

    void logAction(String action, String params);

    void logProperty(String property, String params);

    void logError(String error, String type);

    void logExperiment(String keyName, String variantName, String trigger, boolean initiated);

    void logFlag(String type, String value);

    /** The reset-all row was tapped (effect_settings_reset_settings), before the confirmation. */
    default void restore(String effectId, String effectType) {
        logProperty(effectId, effectType);
    }

    /** The reset was confirmed and every setting went back to its default (effect_settings_reset_all). */
    default void applyReset(String effectId, String effectType) {
        logError(effectId, effectType);
    }

    /** The settings were saved and closed (effect_settings_save_pressed). */
    default void logEffectClosed(String effectId, String effectType) {
        logAction(effectId, effectType);
    }

    /** A setting change started; the change itself is reported when it is applied (logExperiment). */
    default void beginChange(String effectId, String effectType) {
    }
}
