/*
 * Supplies the fixed message logged after the two extra propagation workers have been queued.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropagationLoadedLog extends Lambda implements Function0 {
    public static final PropagationLoadedLog INSTANCE = new PropagationLoadedLog();

    public PropagationLoadedLog() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "initPropagation(): finish loading propagation models";
    }

}
