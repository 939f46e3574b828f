/*
 * Reports a "filter_saved" event with the filter type, its value as a whole percentage and a pro
 * or free status. After Analytics.track it also passes the ScopedBuilder to trackWithFields with
 * ResetSessionAction, which selects every field, and then stores the scoped results on the
 * builder.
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

public final class FilterSavedEvent extends Lambda implements Function1 {
    public final String filterType;
    public final boolean isPro;
    public final float filterValue;

    @Override
    public Object invoke(Object obj) {
        String filterStatus;
        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        configBuilder.key = "filter_saved";
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair<>("filter_type", this.filterType);
        // Multiplying by 100 and casting truncates toward zero, so a saved value of 0.755 reports
        // 75 and -0.255 reports -25.
        pairArr[1] = new Pair<>("filter_value", Integer.valueOf((int) (this.filterValue * 100)));
        if (this.isPro) {
            filterStatus = "pro";
        } else {
            filterStatus = "free";
        }
        pairArr[2] = new Pair<>("filter_status", filterStatus);
        configBuilder.addProperties(pairArr);
        String eventKey = configBuilder.key;
        if (eventKey == null) {
            eventKey = null;
        }
        ScopedBuilder scoped = new ScopedBuilder(new Event(eventKey, configBuilder.properties, configBuilder.extras));
        Analytics.track(scoped);
        Analytics.trackWithFields(scoped, ResetSessionAction.INSTANCE);
        configBuilder.results = scoped.all;
        return Unit.INSTANCE;
    }

    public FilterSavedEvent(String filterName, float savedValue, boolean isProFilter) {
        super(1);
        this.filterType = filterName;
        this.filterValue = savedValue;
        this.isPro = isProFilter;
    }
}
