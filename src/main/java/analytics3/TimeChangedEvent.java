/*
 * Records a "time_changed" event. Applied to a ConfigBuilder, it sets the key and adds a time
 * property in seconds, then builds an Event from the builder. It applies CloseSessionAction via
 * applyStart and ExitSessionAction via applySecond, and copies the results back onto the builder.
 */
package analytics3;

import config2.ConfigBuilder;
import config2.ScopedBuilder;
import analytics4.Event;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

import java.util.Arrays;
import java.util.Locale;

public final class TimeChangedEvent extends Lambda implements Function1 {
    
    /**
     * The time position in milliseconds, converted to seconds in invoke.
     */
    public final long timeMs;
    
    public TimeChangedEvent(long timeMs) {
        super(1);
        this.timeMs = timeMs;
    }
    
    @Override
    public Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder)obj;
        // Milliseconds are divided by 1000 and printed with two decimals in the dot locale, so
        // 1234 gives "1.23".
        String time = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float)this.timeMs / 1000.0F))}, 1));
        
        builder.key = "time_changed";
        
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair("time", time);
        builder.putPairs(pairArr);
        
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        // This event is only passed to these two apply calls, not to Analytics.track as most of
        // the other events are.
        Analytics.applyStart(scopedBuilder, CloseSessionAction.INSTANCE);
        Analytics.applySecond(scopedBuilder, ExitSessionAction.INSTANCE);
        builder.results = scopedBuilder.results;
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
