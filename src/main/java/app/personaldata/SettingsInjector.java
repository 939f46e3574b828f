package app.personaldata;

/**
 * Injects dependencies into a {@link SettingsFragment}.
 */
public interface SettingsInjector {

    /**
     * featureFlags must be set before buildItems runs, which casts and reads it unchecked.
     */
    void inject(SettingsFragment fragment);
}
