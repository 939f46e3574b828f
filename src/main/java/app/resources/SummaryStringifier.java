/*
 * A Kotlin function reference to Summary.toString, used as the transform in joinToString. It holds
 * no state, so one shared INSTANCE serves every caller.
 */
package app.resources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SummaryStringifier extends FunctionReferenceImpl implements Function1 {
    public static final SummaryStringifier INSTANCE = new SummaryStringifier();

    @Override
    public Object invoke(Object summary) {
        // An argument that is not a Summary throws ClassCastException.
        return ((MetricsRegistry.Summary) summary).toString();
    }

    public SummaryStringifier() {
        // Records the arity (1), the owner class, the method name and the JVM signature of the
        // referenced method.
        super(1, MetricsRegistry.Summary.class, "toString", "toString()Ljava/lang/String;", 0);
    }


}
