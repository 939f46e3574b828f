package app.neuralnet;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Debug message naming the propagation model chosen on an earlier launch.
 */
public final class CachedModelLog extends Lambda implements Function0 {
    public final String modelName;

    public CachedModelLog(String modelName) {
        super(0);
        this.modelName = modelName;
    }

    @Override
    public Object invoke() {
        return "initPropagation(): cached model " + modelName;
    }
}
