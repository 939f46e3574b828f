/*
 * Supplies the fixed message logged when execute is called, before the input check.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NnInitRequestedLog extends Lambda implements Function0 {
    public static final NnInitRequestedLog INSTANCE = new NnInitRequestedLog();

    public NnInitRequestedLog() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Initialization of nn models requested";
    }

}
