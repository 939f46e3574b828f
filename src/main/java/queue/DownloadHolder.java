package queue;

import app.download2.DownloadManager2;

/**
 * Holds the download manager the effects delegate enqueues an effect's resources on.
 */
public interface DownloadHolder {
    DownloadManager2 getManager();
}
