package app.neuralnet;

import vp.Function0;
import wp.Lambda;

/**
 * Reads fpsRef only when the message is built, after measurement finishes.
 */
public final class PropagationFpsLog extends Lambda implements Function0 {
    public final wp.t_2 fpsRef;

    public PropagationFpsLog(wp.t_2 fpsRef) {
        super(0);
        this.fpsRef = fpsRef;
    }

    @Override
    public Object invoke() {
        return "testPropagation(): finish, calculated fps = " + fpsRef.a;
    }

}
