package host;

/**
 * Implemented by the activity (or a parent fragment) that shows GdprFragment.
 */
public interface GdprHost {
    /** Opens the debug options screen from the consent screen's debug button. */
    void openDebugOptions();
}
