package stats;

import app.text.Destination;

import com.google.android.exoplayer2.offline.DownloadManager;

/**
 * Follows the feed screen's lifecycle (app.text.Destination, as LifecycleKt.asEventLiveData maps it:
 * Profile = resumed, Feed = paused) and lets the story downloads run only while the feed is resumed.
 */
public final class StatsTracker {
    public final DownloadManager downloadManager;

    public StatsTracker(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public final void trackPage(Destination destination) {
        if (destination instanceof Destination.Profile) {
            downloadManager.resumeDownloads();
        } else if (destination instanceof Destination.Feed) {
            downloadManager.pauseDownloads();
        }
    }
}
