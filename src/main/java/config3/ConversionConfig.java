package config3;

/**
 * Attribution values store (implemented by app.settings.ConversionSettings).
 */
public interface ConversionConfig {
}
