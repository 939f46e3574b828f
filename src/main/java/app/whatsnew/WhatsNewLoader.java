package app.whatsnew;

import android.content.res.AssetManager;

import app.logger.Logger2;
import config.AppConfigComponent;
import pages.PageRepositoryImpl;
import repository.PageRepository;
import settings.SettingsRepository;
import whatsnew.WhatsNewInfo;

/** Data source loader. */
public final class WhatsNewLoader {
    public static final Logger2 LOGGER = Logger2.Factory.createDefault(Logger2.FACTORY, null, 1);

    /** Asset manager. */
    public final AssetManager assetManager;

    /** Page repository. */
    public final PageRepository pageRepository;

    /** Current state. */
    public final WhatsNewInfo state;

    public WhatsNewLoader(AssetManager assetManager, AppConfigComponent buildConfig,
                          SettingsRepository settingsRepository, PageRepository pageRepository) {
        this.assetManager = assetManager;
        this.pageRepository = pageRepository;
        // Reads the info once, at construction. Later settings changes are not reflected in state.
        state = settingsRepository.getWhatsNewInfo();
        // The repository gets the version only when the build config is initialized. The cast
        // requires PageRepositoryImpl; any other implementation throws ClassCastException.
        if (buildConfig.initialized) {
            String version = state.version;
            ((PageRepositoryImpl) pageRepository).setVersion(version);
        }
    }
}
