/*
 * Forwards analytics events, user properties and the user id to Firebase Analytics, with an
 * Adjustable.Checks gate in front of events and user properties. Two boolean flags, enabled and
 * available, live in observable delegates that both start at true. The static PROPERTIES array
 * supplies the property reference that each getter and setter passes to its delegate: index 0 for
 * enabled and index 1 for available, which is backed by the isTrackingEnabled reference. Event
 * parameter maps are turned into pairs, then into a Bundle, before they are logged.
 */
package analytics2;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.logger.Logger2;


import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadWriteProperty;

import analytics4.Event;
import analytics4.UserProperty;

import app.controls.Adjustable;
import androidx.core.os.BundleKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class FirebaseAnalyticsTracker implements FirebaseTracker {

    /**
     * Index 0 must stay the isEnabled reference and index 1 the isTrackingEnabled reference,
     * because each accessor hands its delegate the reference at a fixed index, and that reference
     * is what afterChange receives.
     */
    public static final KProperty<Object>[] PROPERTIES;

    public final FirebaseAnalytics firebaseAnalytics;

    public final ReadWriteProperty enabledProperty;
    public final ReadWriteProperty trackingEnabledProperty;

    public FirebaseAnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
        // A new tracker reports both enabled and available until a setter changes them.
        enabledProperty = new EnabledProperty(true);
        trackingEnabledProperty = new TrackingEnabledProperty(true);
    }

    @Override
    public Holder<?> getOption() {
        // Every tracker of this class reports the one shared firebase option.
        return Firebase.INSTANCE;
    }

    public static final Logger2 logger;

    static {
        // The static block runs at class load, before any constructor, so PROPERTIES and logger
        // already exist when the delegates created in the constructor use them.
        KProperty[] propertyArray = new KProperty[2];
        MutablePropertyReference1Impl enabledReference =
                new MutablePropertyReference1Impl(
                        FirebaseAnalyticsTracker.class, "isEnabled", "isEnabled()Z", 0);
        propertyArray[0] = Reflection.mutableProperty1(enabledReference);
        MutablePropertyReference1Impl trackingEnabledReference =
                new MutablePropertyReference1Impl(
                        FirebaseAnalyticsTracker.class,
                        "isTrackingEnabled",
                        "isTrackingEnabled()Z",
                        0);
        propertyArray[1] = Reflection.mutableProperty1(trackingEnabledReference);
        PROPERTIES = propertyArray;
        logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    @Override
    public void sendEvent(Event event) {
        // Events that fail the applicability check are dropped before anything reaches Firebase.
        if (!Adjustable.Checks.isEffectApplicable(this, event)) {
            return;
        }
        // logger state is read without further use
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        String name = event.name;
        Map<String, Object> map = event.parameters;
        // Each parameter entry becomes one key/value Pair. For example, {"level": 3} gives
        // Pair("level", 3) and a Bundle with the key level. An empty map gives an empty Bundle,
        // and the event is still logged.
        ArrayList arrayList = new ArrayList(map.size());
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> next = it.next();
            arrayList.add(new Pair(next.getKey(), next.getValue()));
        }

        Pair[] pairs = (Pair[]) arrayList.toArray(new Pair[0]);
        // bundleOf throws for a value type a Bundle cannot hold, so such a parameter makes the
        // whole call fail before logEvent.
        Bundle buildBundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        firebaseAnalytics.logEvent(name, buildBundle);
    }

    @Override
    public void setUserProperty(UserProperty userProperty) {
        if (!Adjustable.Checks.isAdjustApplicable(this, userProperty)) {
            return;
        }
        // logger state is read without further use
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
        UserProperty.Operation operation = userProperty.operation;
        // A set operation stores the value's toString form, and a clear operation sends null,
        // which removes the property in Firebase. Any other operation sends nothing.
        if (operation instanceof UserProperty.Operation.SetOperation) {
            this.firebaseAnalytics.setUserProperty(userProperty.key,
                    ((UserProperty.Operation.SetOperation) operation).value.toString());
        } else if (Intrinsics.areEqual(operation, UserProperty.Operation.ClearOperation.INSTANCE)) {
            this.firebaseAnalytics.setUserProperty(userProperty.key, null);
        } else {
            int level = Logger2.logLevel;
        }
    }

    @Override
    public boolean isAvailable() {
        // Available is read through index 1, the isTrackingEnabled reference, not through the
        // isEnabled one.
        return (Boolean) this.trackingEnabledProperty.getValue(this, PROPERTIES[1]);
    }

    @Override
    public boolean isEnabled() {
        return (Boolean) this.enabledProperty.getValue(this, PROPERTIES[0]);
    }

    @Override
    public void setAvailable(boolean available) {
        this.trackingEnabledProperty.setValue(this, PROPERTIES[1], available);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabledProperty.setValue(this, PROPERTIES[0], enabled);
    }

    @Override
    public void setUserId(String label) {
        // logger state is read without further use
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
        // The label becomes the Firebase user id.
        firebaseAnalytics.setUserId(label);
    }
}
