package agegate;

/**
 * Implemented by the activity (or a parent fragment) that shows the age screens.
 */
public interface IxreRelHost {
    /** Opens the debug options screen from the age prompt's debug button. */
    void openDebugOptions();

    /** Leaves the app from the "not allowed" age screen. */
    void close();
}
