/*
 * Supplies the fixed debug message that PropagationModelLoader logs once a propagation engine has
 * been built.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishLoadingPropagationLog extends Lambda implements Function0 {
    public static final FinishLoadingPropagationLog INSTANCE = new FinishLoadingPropagationLog();

    public FinishLoadingPropagationLog() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Finish loading propagation model";
    }

}
