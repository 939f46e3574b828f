package app.settings.cache;

import app.tracking.TrackerHolder;

import app.analytics3.ProcessorHub;

/**
 * The adjust panel's tracker holder, as the view-model graph builds it over the app's trackers.
 */
public class CachedSettings extends TrackerHolder {
    public CachedSettings(ProcessorHub tracker) {
        super(tracker);
    }
}
