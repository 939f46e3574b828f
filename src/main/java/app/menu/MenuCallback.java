/*
 * Callback a menu uses to report the user's pick of a destination or a share option. Each enum
 * constant carries a fixed string that ValueHolder.getValue returns, for example SHARE gives
 * "ShareScreen" and EMAIL gives "email". Implementers provide the two abstract methods; the share
 * method also receives the destination and an int.
 */
package app.menu;

import app.controls.ValueHolder;

public interface MenuCallback {

    public enum Destination implements ValueHolder {
        SETTINGS("Settings"),
        SHARE("ShareScreen");

        private final String value;

        private Destination(String str) {
            this.value = str;
        }

        @Override // app.controls.ValueHolder
        public final String getValue() {
            return this.value;
        }
    }

    public enum ShareOption implements ValueHolder {
        PLAYSTORE("Play Market"),
        EMAIL("email");

        private final String value;

        private ShareOption(String str) {
            this.value = str;
        }

        @Override // app.controls.ValueHolder
        public final String getValue() {
            return this.value;
        }
    }

    void onDestinationSelected(Destination destination);

    /** onDestinationSelected under the name the rate-us screen calls. */
    default void onDialogShown(Destination destination) {
        onDestinationSelected(destination);
    }

    void onShareOptionSelected(Destination destination, ShareOption shareOption, int i);
}
