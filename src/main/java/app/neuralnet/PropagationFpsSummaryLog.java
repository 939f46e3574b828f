package app.neuralnet;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Warning-level line with the fps of the propagation model kept.
 */
public final class PropagationFpsSummaryLog extends Lambda implements Function0 {
    public final float fps;

    public PropagationFpsSummaryLog(float fps) {
        super(0);
        this.fps = fps;
    }

    @Override
    public Object invoke() {
        return "initPropagation(): propagation fps = " + fps;
    }
}
