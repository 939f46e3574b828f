package app.neuralnet;

import vp.Function0;
import wp.Lambda;

/**
 * Reads choiceRef and manager.propagationFps when the message is built, not when this object is
 * created. It reports the cached choice.
 */
public final class PropagationNoRuntimeChoiceLog extends Lambda implements Function0 {
    public final wp.w_2<String> choiceRef;
    public final NNProcessorManager manager;

    public PropagationNoRuntimeChoiceLog(wp.w_2<String> choiceRef, NNProcessorManager manager) {
        super(0);
        this.choiceRef = choiceRef;
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        String str = "initPropagation(): Propagation model - " + this.choiceRef.a + " - test: fps = ";
        return str + manager.propagationFps + ". Note! No runtime choosing, model name's taken from cache";
    }

}
