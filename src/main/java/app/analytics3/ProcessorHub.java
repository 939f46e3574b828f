/*
 * Holds the analytics features keyed by their option holder and routes user properties and events
 * to them. A single enabled flag, true at start, gates every lookup and dispatch, and each write
 * to it is pushed to every feature. Events first pass through the named filters in insertion
 * order, each of which may rewrite or drop the mapping. Each remaining tracker entry then goes to
 * the feature registered for its holder, and entries with no registered feature are skipped.
 */
package app.analytics3;

import analytics4.Event;
import analytics4.EventMapping;
import analytics4.UserProperty;
import analytics4.UserPropertyMapping;
import app.controls.Adjustable;
import app.logger.Logger2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Aggregates all of the feature events that occur and disseminates them
 * to individual trackers.
 */
public final class ProcessorHub {

    public final Map<Adjustable.Holder<?>, Adjustable> featureMap;
    public final Map<String, AttributionFilter> filters = new LinkedHashMap<>();
    /**
     * ObservableProperty calls afterChange on every write, even when the value is unchanged, so
     * each write repushes the flag to all features.
     */
    public final ReadWriteProperty enabledProperty = new ObservableProperty(true) {
        @Override
        public void afterChange(KProperty property, Object oldValue, Object newValue) {
            boolean enabled = (Boolean) newValue;
            for (Adjustable it: featureMap.values()) {
                it.setEnabled(enabled);
            }
        }
    };


    public ProcessorHub(Set<Adjustable> set) {
        // The map is presized from the set's size, and any capacity below 16 is raised to 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(set, 10));
        int cap = (capacity < 16) ? 16 : capacity;
        Map<Adjustable.Holder<?>, Adjustable> map = new LinkedHashMap<>(cap);
        for (Object element: set) {
            {
                Adjustable it = (Adjustable) element;
                // If two features return the same holder from getOption(), the later one in the
                // set's iteration order replaces the earlier.
                map.put(it.getOption(), (Adjustable) element);
            }
        }
        featureMap = map;
    }


    // MARK: - Accessors

    /** The hub's companion, as the main activity's view model checks it before each property. */
    public static final Object Companion = new Object();

    public final boolean isEnabled() {
        return (boolean) enabledProperty.getValue(this, PROPERTIES[0]);
    }

    public final <T extends Adjustable> T getFeature(Adjustable.Holder<T> holder) {
        if (isEnabled()) {
            Object it = featureMap.get(holder);
            // The instanceof test also turns a missing holder into null, so callers get null both
            // when the hub is disabled and when no feature is registered.
            if (it instanceof Adjustable) {
                T result = (T) it;
                return result;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    // MARK: - Dispatching

    public final void dispatchConfig(UserPropertyMapping mapping) {
        if (!isEnabled() || !mapping.property.isEnabled) {
            return;
        }
        // Each tracker entry pairs a destination holder with the UserProperty for it; holders with
        // no registered feature are skipped.
        for (Map.Entry entry: mapping.trackers.entrySet()) {
            {
                Adjustable.Holder destination = (Adjustable.Holder) entry.getKey();
                UserProperty item = (UserProperty) entry.getValue();
                Adjustable it = featureMap.get(destination);
                if (it != null) {
                    it.setUserProperty(item);
                }
            }
        }
    }

    public final void dispatchFilteredEvent(EventMapping eventMapping) {
        if (isEnabled() && eventMapping.event.isEnabled) {
            // Each filter may change the mapping or reject it by returning null.
            Iterator iterator = filters.values().iterator();
            // Each filter receives the previous filter's output, so with filters A then B, B sees
            // A's rewrite; a null from any filter stops the chain and nothing is sent.
            while (iterator.hasNext()) {
                {
                    AttributionFilter filter = (AttributionFilter) iterator.next();
                    eventMapping = filter.apply(eventMapping);
                    if (eventMapping == null) {
                        break;
                    }
                }
            }
            // An empty trackers map after filtering also sends nothing.
            if (eventMapping != null && !eventMapping.trackers.isEmpty()) {
                for (Map.Entry entry: eventMapping.trackers.entrySet()) {
                    {
                        Adjustable.Holder destination = (Adjustable.Holder) entry.getKey();
                        Event edit = (Event) entry.getValue();
                        Adjustable it = featureMap.get(destination);
                        if (it != null) {
                            it.sendEvent(edit);
                        }
                    }
                }
            }
        }
    }

    public static final KProperty<Object>[] PROPERTIES;
    static {
        // The array holds one reference, naming the isEnabled property of ProcessorHub, built
        // through Kotlin's reflection helpers.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference;
        // Index 0 must stay in step with the lookup in isEnabled().
        reference = new MutablePropertyReference1Impl(ProcessorHub.class, "isEnabled", "isEnabled()Z", 0);
        properties[0] = Reflection.mutableProperty1(reference);
        PROPERTIES = properties;
    }

    public static final Logger2 LOGGER = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

}
