package app.sync;

import app.data.MediaRepository;

/**
 * The feed's posts repository as the view models receive it (syncManager).
 */
public interface SyncManager extends MediaRepository {
}
