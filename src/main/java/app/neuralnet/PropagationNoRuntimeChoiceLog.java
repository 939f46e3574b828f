/*
 * Builds the message for the cached path lazily, reading the choice and the manager's
 * propagationFps when invoked, after the start worker was measured.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropagationNoRuntimeChoiceLog extends Lambda implements Function0 {
    public final kotlin.jvm.internal.Ref.ObjectRef<String> choiceRef;
    public final NNProcessorManager manager;

    public PropagationNoRuntimeChoiceLog(kotlin.jvm.internal.Ref.ObjectRef<String> choiceRef, NNProcessorManager manager) {
        super(0);
        this.choiceRef = choiceRef;
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        String str = "initPropagation(): Propagation model - " + this.choiceRef.element + " - test: fps = ";
        return str + manager.propagationFps + ". Note! No runtime choosing, model name's taken from cache";
    }

}
