/*
 * Builds the filter_applied analytics event when invoked on a ConfigBuilder: it sets the key, adds
 * the filter type, the intensity as a whole percentage and a pro or free status, then wraps key,
 * params and extras in an Event inside a ScopedBuilder. The scoped builder receives the defaults
 * and the EmptyEvent field config before its results are copied back into the ConfigBuilder.
 */
package analytics3;

import analytics4.Event;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import tracking.Analytics;
import kotlin.jvm.internal.Lambda;

public final class FilterAppliedEvent extends Lambda implements kotlin.jvm.functions.Function1 {
    public final String filterType;
    public final float intensity;
    public final boolean pro;

    @Override
    public Object invoke(Object object) {
        ConfigBuilder configBuilder = (ConfigBuilder) object;
        configBuilder.key = "filter_applied";
        // Intensity is scaled by 100 and cast to int, which truncates toward zero: 0.755 gives
        // 75.5 and is sent as 75.
        configBuilder.putPairs(new Pair[]{new Pair("filter_type", this.filterType), new Pair("filter_value", Integer.valueOf((int) (this.intensity * 100.0f))), new Pair("filter_status", this.pro ? "pro" : "free")});
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(configBuilder.key, configBuilder.params, configBuilder.extras));
        Analytics.addDefaults(scopedBuilder);
        Analytics.addFieldConfig(scopedBuilder, EmptyEvent.INSTANCE);
        configBuilder.results = scopedBuilder.results;
        return Unit.INSTANCE;
    }

    public FilterAppliedEvent(String filterName, float intensityValue, boolean isProFilter) {
        super(1);
        this.filterType = filterName;
        this.intensity = intensityValue;
        this.pro = isProFilter;
    }
}
