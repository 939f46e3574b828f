package t1;

/**
 * App preferences handed to the what's-new view model, which only keeps them.
 */
public interface Preferences {
}
