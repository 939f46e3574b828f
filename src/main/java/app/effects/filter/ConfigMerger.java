/*
 * Overlays a fixed EventMapping config onto analytics mappings whose event name passes the
 * predicate. The main event's properties and each tracker event's properties are copied into new
 * LinkedHashMaps and then overwritten by the config's entries, so config values win on key clashes
 * and the incoming mapping is never modified. Trackers with no config entry pass through
 * unchanged, and config trackers missing from the input are not added.
 */
package app.effects.filter;

import analytics4.Event;
import analytics4.EventMapping;

import app.analytics3.AttributionFilter;
import app.logger.Logger2;

import java.util.LinkedHashMap;
import kotlin.collections.MapsKt;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ConfigMerger implements AttributionFilter {
   public final Function1<String, Boolean> predicate;
   public static final Logger2 logger = Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
   public final EventMapping config;

   public ConfigMerger(EventMapping config, Function1<? super String, Boolean> predicate) {
      this.config = config;
      this.predicate = (Function1<String, Boolean>) predicate;
   }

   @Override
   public EventMapping apply(EventMapping mapping) {
      // Rejected mappings are returned as the same instance, not a copy.
      if (!this.predicate.invoke(mapping.event.name).booleanValue()) {
         return mapping;
      }
      Event event = mapping.event;
      Event configEvent = this.config.event;
      Map mergedProperties = new LinkedHashMap<>(event.properties);
      mergedProperties.putAll(configEvent.properties);
      // Name and enabled flag come from the incoming event; only the properties are merged.
      Event mergedEvent = new Event(event.name, mergedProperties, event.enabled);
      Map trackers = mapping.trackers;
      // Presized with mapCapacity so copying every tracker does not trigger a rehash.
      Map mergedTrackers = new LinkedHashMap<>(MapsKt.mapCapacity(trackers.size()));
      for (Map.Entry entry : (Set<Map.Entry>) trackers.entrySet()) {
         Object key = entry.getKey();
         Event trackerEvent = (Event) entry.getValue();
         Event trackerConfig = this.config.trackers.get(key);
         if (trackerConfig != null) {
            Map trackerProperties = new LinkedHashMap<>(trackerEvent.properties);
            trackerProperties.putAll(trackerConfig.properties);
            trackerEvent = new Event(trackerEvent.name, trackerProperties, trackerEvent.enabled);
         }

         mergedTrackers.put(key, trackerEvent);
      }

      return new EventMapping(mergedEvent, mergedTrackers);
   }

   /**
    * Default-argument form: when bit 2 of mask is set the predicate argument is ignored and
    * AcceptAllFilter is used, so every event gets merged.
    */
   public ConfigMerger(EventMapping config, Function1 predicate, int mask) {
      Function1 defaultPredicate = (mask & 2) != 0 ? AcceptAllFilter.INSTANCE : predicate;
      this.config = config;
      this.predicate = defaultPredicate;
   }
}
