package config3;

/**
 * Analytics toggle store (implemented by app.settings.AmplitudeSettings).
 */
public interface AmplitudeConfig {
}
