/*
 * Lists the three editing modes, auto, erase and add, each giving its lowercase string through
 * ValueHolder's getValue.
 */
package app.editing;

import app.controls.ValueHolder;

public interface Modes {
    public static enum Mode  implements ValueHolder {
        AUTO("auto"),
        ERASE("erase"),
        ADD("add");

        private final String value;

        private Mode(String one) {
            this.value = one;
        }
        public String getValue() {
            return this.value;
        }

    }
}
