/*
 * A stateless function that hands the given ScopedBuilder to Analytics.track once and returns
 * Unit, without changing the builder before tracking.
 */
package analytics3;

import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

public final class FlushStepTwo extends Lambda implements Function1 {
    
    public static final FlushStepTwo INSTANCE = new FlushStepTwo();
    
    public FlushStepTwo() {
        super(1);
    }
    
    @Override
    public Object invoke(Object obj) {
        // A ClassCastException is thrown here if the argument is not a ScopedBuilder, so
        // Analytics.track is never reached.
        ScopedBuilder scopedBuilder = (ScopedBuilder)obj;
        Analytics.track(scopedBuilder);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
