/*
 * Reports a "filter_pressed" event with the filter type and a "pro" or "free" status taken from
 * isPro. It tracks the event through a ScopedBuilder and Analytics.track and stores the scoped
 * results on the builder.
 */
package analytics3;

import tracking.Analytics;
import analytics4.Event;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterPressedEvent extends Lambda implements Function1 {
    public final String filterType;
    public final boolean isPro;

    @Override
    public Object invoke(Object obj) {
        String status;
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "filter_pressed";
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair<>("filter_type", this.filterType);
        if (this.isPro) {
            status = "pro";
        } else {
            status = "free";
        }
        pairArr[1] = new Pair<>("filter_status", status);
        builder.addProperties(pairArr);
        String eventKey = builder.key;
        if (eventKey == null) {
            eventKey = null;
        }
        ScopedBuilder scoped = new ScopedBuilder(new Event(eventKey, builder.properties, builder.extras));
        Analytics.track(scoped);
        builder.results = scoped.all;
        return Unit.INSTANCE;
    }

    /**
     * FilterEventTracker also builds one with "no_filters" and false when the panel closes, so the
     * status is then "free".
     */
    public FilterPressedEvent(String filterName, boolean isProFilter) {
        super(1);
        this.filterType = filterName;
        this.isPro = isProFilter;
    }
}
