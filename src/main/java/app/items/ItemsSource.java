package app.items;

import app.data.MediaRepository;

import prefs.Preferences;

/**
 * The feed's posts as the graph hands them to the feed view model (its Preferences slot): the feed
 * repository they are read from. The view model keeps it and calls nothing on it.
 */
public class ItemsSource implements Preferences {
    public final MediaRepository repository;

    public ItemsSource(MediaRepository repository) {
        this.repository = repository;
    }
}
