package app.neuralnet;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Debug message: no propagation model was chosen on an earlier launch.
 */
public final class NoCachedModelLog extends Lambda implements Function0 {
    public static final NoCachedModelLog INSTANCE = new NoCachedModelLog();

    public NoCachedModelLog() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "initPropagation(): no cached model, measuring candidates";
    }
}
