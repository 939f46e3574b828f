/*
 * Supplies the fixed message logged when the init thread starts its work.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NnInitStartedLog extends Lambda implements Function0 {
    public static final NnInitStartedLog INSTANCE = new NnInitStartedLog();

    public NnInitStartedLog() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Initialization of nn models started";
    }

}
