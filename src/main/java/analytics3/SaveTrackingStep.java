/*
 * A stateless one-argument function that applies CompleteStepA to the given ScopedBuilder through
 * Analytics.applyStart, then CompleteStepB through applySecond, and returns Unit.
 */
package analytics3;

import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

public final class SaveTrackingStep extends Lambda implements Function1 {
    
    public static final SaveTrackingStep INSTANCE = new SaveTrackingStep();
    
    public SaveTrackingStep() {
        super(1);
    }
    
    @Override
    public Object invoke(Object obj) {
        ScopedBuilder scopedBuilder = (ScopedBuilder)obj;
        // The start step is applied before the second step, matching the order that
        // ObjectTappedEvent uses with these two calls.
        Analytics.applyStart(scopedBuilder, CompleteStepA.INSTANCE);
        Analytics.applySecond(scopedBuilder, CompleteStepB.INSTANCE);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
