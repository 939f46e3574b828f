/*
 * Builds the per-candidate fps message from the model name and the fps value captured at
 * construction.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropagationModelFpsLog extends Lambda implements Function0 {
    public final String modelName;
    public final float fps;

    public PropagationModelFpsLog(String modelName, float fps) {
        super(0);
        this.modelName = modelName;
        this.fps = fps;
    }

    @Override
    public Object invoke() {
        return "initPropagation(): Propagation model - " + modelName + " - test: fps = " + fps;
    }

}
