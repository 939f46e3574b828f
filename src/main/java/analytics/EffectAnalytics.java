package analytics;

/**
 * Reports what the user does in the effects panel: the effect settings screen opened for an
 * effect.
 */
public interface EffectAnalytics {
    void logSettingsOpened(String effectId, String effectName);
}
