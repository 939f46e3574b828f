/*
 * Reports an "adjustment_done" analytics event when invoked with a ConfigBuilder. Each adjustment
 * becomes one property named after it, holding its intensity times 100. The builder gets the event
 * key and properties, an Event is built from the key, properties and extras, and that Event is
 * wrapped in a ScopedBuilder and passed to Analytics.track. The scoped builder's collected values
 * are then written back to builder.results.
 */
package analytics3;

import tracking.Analytics;
import analytics4.Event;
import app.storage.EditorEvents;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdjustmentDoneEvent extends Lambda implements Function1 {
    public final List<EditorEvents.Adjustment> adjustments;

    @Override
    public Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "adjustment_done";
        List<EditorEvents.Adjustment> list = this.adjustments;
        // Presizes the map: mapCapacity scales the list size up so the map can hold it without
        // resizing, and any result under 16 is raised to 16, so a list of 6 adjustments still gets
        // capacity 16.
        int y = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        if (y < 16) {
            y = 16;
        }
        Map linkedHashMap = new LinkedHashMap(y);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            EditorEvents.Adjustment adjustment = (EditorEvents.Adjustment) it.next();
            // If two adjustments share a name, the later one wins. Values are whole
            // percents, truncated, so 0.5 becomes 50. The LinkedHashMap keeps the list order.
            linkedHashMap.put(adjustment.name, Integer.valueOf((int) (adjustment.intensity * 100)));
        }
        // The whole map goes to putNonNull at once, so adjustment names become property keys
        // directly.
        builder.putNonNull(linkedHashMap);
        String eventKey = builder.key;
        if (eventKey == null) {
            eventKey = null;
        }
        ScopedBuilder scoped = new ScopedBuilder(new Event(eventKey, builder.properties, builder.extras));
        Analytics.track(scoped);
        builder.results = scoped.all;
        return Unit.INSTANCE;
    }

    public AdjustmentDoneEvent(List<EditorEvents.Adjustment> adjustmentList) {
        super(1);
        this.adjustments = adjustmentList;
    }
}
