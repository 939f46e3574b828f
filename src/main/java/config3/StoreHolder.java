package config3;

/**
 * App state store (implemented by app.settings.AppSettings).
 */
public interface StoreHolder {
}
