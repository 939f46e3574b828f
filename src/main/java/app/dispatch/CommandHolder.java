/*
 * Holds one download interactor in a public final field next to a shared logger, and has no
 * behavior of its own.
 */
package app.dispatch;

import app.download.data.DownloadResourcesInteractorImpl;
import app.logger.Logger2;

public class CommandHolder {

    public static final Logger2 logger = Logger2.Companion.get(Logger2.Companion, null, 1);

    public final DownloadResourcesInteractorImpl executor;

    public CommandHolder(DownloadResourcesInteractorImpl executor) {
        this.executor = executor;
    }
}
