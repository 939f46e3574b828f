/*
 * Supplies the fixed message logged after the init thread's wait on the shared latch returns.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NnInitCompletedLog extends Lambda implements Function0 {
    public static final NnInitCompletedLog INSTANCE = new NnInitCompletedLog();

    public NnInitCompletedLog() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Initialization of nn models completed";
    }

}
