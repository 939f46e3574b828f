package analytics2;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import reflect.KProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.logger.Logger2;

import measurement.AnalyticsClient;
import measurement.SetLabelTask;

import references.ReflectivePropertyString;
import references.ClassNameUtils;
import references.ReflectionFactory;

import properties.PrefDelegate;

import analytics4.Event;
import analytics4.UserProperty;

import app.controls.Adjustable;
import app.util.AppUtils;

import common.Objects2;

import tuples.Pair;

public final class FirebaseAnalyticsTracker implements FirebaseTracker {

    /**
     * Index 0 is isEnabled and index 1 is isTrackingEnabled. The flag getters and the setter index
     * by this order.
     */
    public static final KProperty<Object>[] PROPERTIES;

    public final FirebaseAnalytics firebaseAnalytics;

    public final PrefDelegate enabledProperty;
    public final PrefDelegate trackingEnabledProperty;

    public FirebaseAnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
        // Both flags start as true.
        enabledProperty = new EnabledProperty(true);
        trackingEnabledProperty = new TrackingEnabledProperty(true);
    }

    @Override
    public Holder<?> getOption() {
        return Firebase.INSTANCE;
    }

    public static final Logger2 logger;

    static {
        // The array must be filled here, before any instance reads or writes a flag through
        // PROPERTIES.
        KProperty[] propertyArray = new KProperty[2];
        ReflectivePropertyString enabledReference =
                new ReflectivePropertyString(
                        FirebaseAnalyticsTracker.class, "isEnabled", "isEnabled()Z", 0);
        ReflectionFactory factory = ClassNameUtils.factory;
        Objects.requireNonNull(factory);
        propertyArray[0] = enabledReference;
        ReflectivePropertyString trackingEnabledReference =
                new ReflectivePropertyString(
                        FirebaseAnalyticsTracker.class,
                        "isTrackingEnabled",
                        "isTrackingEnabled()Z",
                        0);
        Objects.requireNonNull(factory);
        propertyArray[1] = trackingEnabledReference;
        PROPERTIES = propertyArray;
        logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    @Override
    public void trackEvent(Event event) {
        // Events rejected by shouldTrackEvent return early, and nothing is sent to the client.
        if (!Adjustable.DefaultImpls.shouldTrackEvent(this, event)) {
            return;
        }
        // logger state is read without further use
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        String name = event.name;
        Map<String, Object> map = event.parameters;
        // Each parameter entry becomes a Pair in map iteration order. The pairs are then turned
        // into the Bundle that is logged.
        ArrayList arrayList = new ArrayList(map.size());
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> next = it.next();
            arrayList.add(new Pair(next.getKey(), next.getValue()));
        }

        Pair[] pairs = (Pair[]) arrayList.toArray(new Pair[0]);
        Bundle buildBundle = AppUtils.buildBundle(Arrays.copyOf(pairs, pairs.length));
        firebaseAnalytics.a.logEvent(null, name, buildBundle, false, true, null);
    }

    @Override
    public void trackUserProperty(UserProperty userProperty) {
        if (!Adjustable.DefaultImpls.shouldTrackUserProperty(this, userProperty)) {
            return;
        }
        // logger state is read without further use
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
        UserProperty.Operation operation = userProperty.operation;
        // A set operation sends the value's toString and a clear operation sends null for the key.
        if (operation instanceof UserProperty.Operation.SetOperation) {
            this.firebaseAnalytics.a.setUserProperty(null, userProperty.key,
                    ((UserProperty.Operation.SetOperation) operation).value.toString(), false);
        } else if (Objects2.areEqual(operation, UserProperty.Operation.ClearOperation.INSTANCE)) {
            this.firebaseAnalytics.a.setUserProperty(null, userProperty.key, null, false);
        } else {
            // Any other operation type sends nothing to the client.
            int level = Logger2.logLevel;
        }
    }

    @Override
    public boolean isTrackingEnabled() {
        // The stored value is unboxed from Boolean, so a null value would throw
        // NullPointerException.
        return (Boolean) this.trackingEnabledProperty.getValue(this, PROPERTIES[1]);
    }

    @Override
    public boolean isEnabled() {
        return (Boolean) this.enabledProperty.getValue(this, PROPERTIES[0]);
    }

    /**
     * Only the enabled flag can be written here. Tracking-enabled has a getter only in this class.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabledProperty.setValue(this, PROPERTIES[0], enabled);
    }

    @Override
    public void setLabel(String label) {
        // logger state is read without further use
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
        AnalyticsClient client = firebaseAnalytics.a;
        Objects.requireNonNull(client);

        // The label is handed to the client's executor, so when it is applied depends on that
        // executor.
        client.executor.execute(new SetLabelTask(client, label, 0));
    }
}
