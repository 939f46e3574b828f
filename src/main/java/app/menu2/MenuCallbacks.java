/*
 * Declares what a menu screen reports: shown, dismissed, ready, retry and close events, a selected
 * MenuItem, and a confirmed ConfirmAction with an index. The default methods forward to the
 * abstract callbacks, so implementers supply only those.
 */
package app.menu2;

import app.controls.ValueHolder;

public interface MenuCallbacks {

    void onShown();

    void onDismissed();

    void onReady();

    void onRetry();

    void onItemSelected(MenuItem item);

    void onConfirmed(ConfirmAction source, int index);

    void onClose();

    /** onRetry, onDismissed and onShown under the names the settings view model calls them by. */
    default void initialize() {
        onRetry();
    }

    default void start() {
        onDismissed();
    }

    default void dispose() {
        onShown();
    }

    /**
     * Each label is the constant's name in lowercase.
     */
    static enum ConfirmAction
        implements ValueHolder {
        DELETE("delete"),
        REQUEST("request");

        private final String value;

        private ConfirmAction(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * getValue returns a fixed label that can differ from the constant's name; for example,
     * RATE_US yields like us.
     */
    static enum MenuItem
        implements ValueHolder {
        CREATORS_GUIDE("creators guide"),
        FEEDBACK("feedback"),
        RATE_US("like us"),
        PRIVACY("privacy"),
        TERMS_OF_USE("terms of use"),
        COPYRIGHT("copyright"),
        ABOUT("about exampleco"),
        WATERMARK("watermark");

        private final String value;

        private MenuItem(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }
}
