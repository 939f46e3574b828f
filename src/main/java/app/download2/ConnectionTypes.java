package app.download2;

import app.controls.ValueHolder;

public interface ConnectionTypes {
    /**
     * getValue returns these labels rather than the constant names, so renaming a constant leaves
     * the stored values unchanged.
     */
    enum ConnectionType implements ValueHolder {
        WIFI("WiFi"),
        CELLULAR("cellular"),
        NO_CONNECTION("no connection");

        private final String value;

        private ConnectionType(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
