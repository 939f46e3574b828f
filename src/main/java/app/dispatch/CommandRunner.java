/*
 * Runs one download for a tag and a list of resources through the interactor's downloader and
 * turns the resulting state into a success flag. An empty list returns true at once and never
 * reaches the downloader.
 */
package app.dispatch;

import app.download.data.DownloadResourcesInteractorImpl;
import app.download2.DownloadManager2;
import app.logger.Logger2;
import download.Downloader;

import java.util.List;
import java.util.Objects;

public class CommandRunner {

    public static final Logger2 logger = Logger2.Companion.get(Logger2.Companion, null, 1);

    public final DownloadResourcesInteractorImpl executor;

    public CommandRunner(DownloadResourcesInteractorImpl executor) {
        this.executor = executor;
    }

    public final boolean execute(String tag, List<String> resources, boolean addToHistory) {
        if (resources.isEmpty()) {
            // Nothing to download counts as success.
            Objects.requireNonNull(logger);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.level;
            return true;
        }
        // The arguments are wrapped in a download request, run on the interactor's downloader, and
        // the result is mapped to a download state by toStatus.
        DownloadManager2.DownloadState status = executor.toStatus(executor.downloader.download(new Downloader.DownloadRequest(
                tag,
                resources,
                addToHistory
        )));
        // COMPLETED and NONE both count as success, and every other state returns false.
        return status == DownloadManager2.DownloadState.COMPLETED || status == DownloadManager2.DownloadState.NONE;
    }
}
