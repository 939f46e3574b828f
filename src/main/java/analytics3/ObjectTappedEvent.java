/*
 * Records an "object_tapped" event. It turns a flat coordinate array into a "(x,y),(x,y)" string
 * and labels the gesture by its point count, then puts the label and the string into the builder.
 * An Event is built from the builder and run through CompleteStepK via applyStart and
 * CompleteStepM via applySecond. CompleteStepN is added via applyOptional only when isClosed is
 * true. The resulting results are copied back onto the builder.
 */
package analytics3;

import config2.ConfigBuilder;
import config2.ScopedBuilder;
import analytics4.Event;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

public final class ObjectTappedEvent extends Lambda implements Function1 {
    
    /**
     * Holds the points as alternating x and y values, so a well-formed array has an even length.
     */
    public final int[] coordinates;
    public final boolean isClosed;
    
    public ObjectTappedEvent(int[] coordinates, boolean isClosed) {
        super(1);
        this.coordinates = coordinates;
        this.isClosed = isClosed;
    }
    
    @Override
    public Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder)obj;
        StringBuilder s = new StringBuilder();
        // Coordinates are stored as x,y pairs and written as "(x,y),(x,y),..."
        int last = ProgressionUtilKt.getProgressionLastElement(0, this.coordinates.length - 1, 2);
        // getProgressionLastElement(0, length-1, 2) returns the last even index in range. Length 6
        // gives 4 and length 2 gives 0, while an empty array gives a negative value, so the loop
        // is skipped and the string stays empty.
        if (last >= 0) {
            int i = 0;
            while (true) {
                // A comma goes before every pair except the first, so [3,4,5,6] becomes
                // "(3,4),(5,6)".
                s.append(new StringBuilder().append(i > 0 ? "," : "").append('(').append(this.coordinates[i]).append(',')
                        .append(this.coordinates[i + 1]).append(')').toString());
                if (i == last) {
                    break;
                }
                i += 2;
            }
        }
        // The number of points, not the number of ints: 12 values give 6 points.
        int len = this.coordinates.length / 2;
        String tapMode;
        // Up to 2 points is "single tap", 3 to 9 is "short path", 10 to 49 is "long path" and 50
        // or more is "very long path". Six points therefore give "short path", and an empty array
        // gives "single tap".
        if (len <= 2) {
            tapMode = "single tap";
        } else if (len < 10) {
            tapMode = "short path";
        }
        else if (len < 50) {
            tapMode = "long path";
        }
        else {
            tapMode = "very long path";
        }
        
        builder.key = "object_tapped";
        
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("tap_mode", tapMode);
        pairArr[1] = new Pair("coordinates", String.valueOf(s));
        builder.putPairs(pairArr);
        
        // The Event is built only after putPairs, so both properties are already in it.
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.applyStart(scopedBuilder, CompleteStepK.INSTANCE);
        Analytics.applySecond(scopedBuilder, CompleteStepM.INSTANCE);
        // The closing step is added only for closed paths; otherwise only the K and M steps run.
        if (this.isClosed) {
            Analytics.applyOptional(scopedBuilder, CompleteStepN.INSTANCE);
        }
        
        // The builder's results are replaced with whatever the scoped builder gathered from the
        // applied steps.
        builder.results = scopedBuilder.results;
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
