/*
 * A one-argument Kotlin function object with no state: it casts its input to ScopedBuilder, calls
 * Analytics.track on it and returns Unit.
 */
package analytics3;

import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

public final class FlushStepB extends Lambda implements Function1 {
    
    /**
     * The function holds no state, so one shared instance serves every caller that needs this
     * tracking step.
     */
    public static final FlushStepB INSTANCE = new FlushStepB();
    
    public FlushStepB() {
        super(1);
    }
    
    @Override
    public Object invoke(Object obj) {
        ScopedBuilder scopedBuilder = (ScopedBuilder)obj;
        Analytics.track(scopedBuilder);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
