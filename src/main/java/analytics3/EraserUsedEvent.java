/*
 * Records an "eraser_used" analytics event for a time range. Applied to a ConfigBuilder, it sets
 * the key, adds one timeframe property and builds an Event from the builder's key, properties and
 * extras. It then tracks that event and copies the results back onto the builder.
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

public final class EraserUsedEvent extends Lambda implements Function1 {
    
    /**
     * Start of the erased range in microseconds; it is turned into seconds only when invoke runs.
     */
    public final long startUs;
    public final long endUs;
    
    public EraserUsedEvent(long startUs, long endUs) {
        super(1);
        this.startUs = startUs;
        this.endUs = endUs;
    }
    
    @Override
    public Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder)obj;
        // Microseconds are divided by one million and printed with two decimals, so 1500000 gives
        // "1.50". Locale.US keeps the decimal separator a dot.
        String startSec = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float)this.startUs / 1000000.0F))}, 1));
        String endSec = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float)this.endUs / 1000000.0F))}, 1));
        
        builder.key = "eraser_used";
        
        Pair[] pairArr = new Pair[1];
        // With the example above and an end of 3250000, this yields "1.50 - 3.25".
        pairArr[0] = new Pair("timeframe", startSec + " - " + endSec);
        builder.putPairs(pairArr);
        
        // The Event is created after putPairs so that builder.properties already holds the
        // timeframe.
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scopedBuilder);
        builder.results = scopedBuilder.results;
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
