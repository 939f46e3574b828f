package app.items;

import app.data.MediaRepository;
import app.download.data.DownloadResourcesInteractorImpl;
import app.download2.DownloadManager2;

import prefs.Preferences;

import queue.DownloadHolder;

/**
 * The feed's posts as the graph hands them to the feed view model (its Preferences slot): the feed
 * repository they are read from. The view model keeps it and calls nothing on it.
 * The editor's effects delegate gets one over the resource download interactor instead (its
 * download holder): the manager it enqueues an effect's resources on.
 */
public class ItemsSource implements Preferences, DownloadHolder {
    public final MediaRepository repository;
    public final DownloadManager2 manager;

    public ItemsSource(MediaRepository repository) {
        this.repository = repository;
        this.manager = null;
    }

    public ItemsSource(DownloadResourcesInteractorImpl manager) {
        this.repository = null;
        this.manager = manager;
    }

    @Override
    public DownloadManager2 getManager() {
        return manager;
    }
}
