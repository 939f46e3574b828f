package app.usecase;

import app.feature.support.Clock;
import app.feed.DownloadDependencies;

import config3.ClockHolder;

/**
 * The user preferences and the clock the main activity's view model reads the privacy-update
 * state from.
 */
public class SessionCounterUseCase extends DownloadDependencies {
    public SessionCounterUseCase(ClockHolder settingsReader, Clock clock) {
        super(settingsReader, clock);
    }
}
