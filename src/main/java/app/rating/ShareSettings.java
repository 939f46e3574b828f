package app.rating;

import app.menu.RatingPrompt;

import config3.ClockHolder;
import config3.Prefs;

/**
 * The rating prompt of the share screen, built from the user preferences and the editor settings.
 */
public class ShareSettings extends RatingPrompt {
    public ShareSettings(ClockHolder settingsReader, Prefs settingsStore) {
        super(settingsStore, settingsReader);
    }
}
