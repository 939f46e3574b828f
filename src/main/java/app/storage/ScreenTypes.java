/*
 * Enumerates two screen kinds, editor and export, each exposing its string through ValueHolder's
 * getValue.
 */
package app.storage;

import app.controls.ValueHolder;

public interface ScreenTypes {
    enum ScreenType implements ValueHolder {
        EDITOR("editor"),
        EXPORT("export");

        private final String value;

        ScreenType(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
