/*
 * Observable holder for the tracker's enabled flag. The constructor stores the initial value, and
 * afterChange runs after each assignment but changes no state.
 */
package analytics2;

import kotlin.reflect.KProperty;

import java.util.Objects;

import app.logger.Logger2;

public final class EnabledProperty extends kotlin.properties.ObservableProperty {

    public EnabledProperty(Object obj) {
        super(obj);
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        // logger state is read without further use
        Objects.requireNonNull(FirebaseAnalyticsTracker.logger);
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
    }
}
