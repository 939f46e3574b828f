/*
 * Builds the fps measurement message lazily, reading fpsRef.element when invoked rather than when
 * created.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropagationFpsLog extends Lambda implements Function0 {
    public final kotlin.jvm.internal.Ref.FloatRef fpsRef;

    public PropagationFpsLog(kotlin.jvm.internal.Ref.FloatRef fpsRef) {
        super(0);
        this.fpsRef = fpsRef;
    }

    @Override
    public Object invoke() {
        return "testPropagation(): finish, calculated fps = " + fpsRef.element;
    }

}
