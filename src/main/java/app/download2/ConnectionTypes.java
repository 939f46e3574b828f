package app.download2;

import app.controls.ValueHolder;
import config2.ConfigBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ConnectionTypes {
    /**
     * Builds the event with the given block and sends it to the analytics trackers.
     */
    void track(Function1<? super ConfigBuilder, Unit> event);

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
