package config3;

/**
 * User flags and counters store (implemented by app.settings.UserPreferences).
 */
public interface ClockHolder {
}
