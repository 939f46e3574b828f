package prefs;

/**
 * The feed view model's third dependency: the feed's stored items as the graph builds them
 * (app.items.ItemsSource over the feed repository). The view model keeps it and calls nothing on it.
 */
public interface Preferences {
}
