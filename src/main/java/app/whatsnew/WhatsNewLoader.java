package app.whatsnew;

import android.content.res.AssetManager;

import app.logger.Logger2;
import config.AppConfigComponent;
import app.settings.WhatsNewPreferences;
import config3.WhatsNewConfig;
import kc.SettingsRepository;
import whatsnew.WhatsNewInfo;

/** Data source loader. */
public final class WhatsNewLoader {
    public static final Logger2 LOGGER = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    /** Asset manager. */
    public final AssetManager assetManager;

    /** Page repository. */
    public final WhatsNewConfig pageRepository;

    /** Current state. */
    public final WhatsNewInfo state;

    public WhatsNewLoader(AssetManager assetManager, AppConfigComponent buildConfig,
                          SettingsRepository settingsRepository, WhatsNewConfig pageRepository) {
        this.assetManager = assetManager;
        this.pageRepository = pageRepository;
        // Reads the info once, at construction. Later settings changes are not reflected in state.
        state = settingsRepository.getWhatsNewInfo();
        // On the first launch after install the version is marked as shown: what's new is for
        // updates. The cast requires WhatsNewPreferences; any other implementation throws
        // ClassCastException.
        if (buildConfig.firstLaunch) {
            String version = state.version;
            ((WhatsNewPreferences) pageRepository).markAsShown(version);
        }
    }
}
