/*
 * Reports a "filter_settings" event while a filter value is adjusted, with the filter type and the
 * value scaled to a whole percentage. It tracks the event through a ScopedBuilder and
 * Analytics.track and copies the scoped results to the builder.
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

public final class FilterSettingsEvent extends Lambda implements Function1 {
    public final String filterType;
    public final float filterValue;

    @Override
    public Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "filter_settings";
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair<>("filter_type", this.filterType);
        // Same scaling as filter_saved: 0.4 becomes 40, and fractions of a percent are dropped
        // rather than rounded.
        pairArr[1] = new Pair<>("filter_value", Integer.valueOf((int) (this.filterValue * 100)));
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

    public FilterSettingsEvent(String filterName, float currentValue) {
        super(1);
        this.filterType = filterName;
        this.filterValue = currentValue;
    }
}
