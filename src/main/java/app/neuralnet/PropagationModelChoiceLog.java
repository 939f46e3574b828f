/*
 * Builds the model choice message lazily, reading choiceRef.element when the logger invokes it,
 * not when the message is created.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropagationModelChoiceLog extends Lambda implements Function0 {
    public final kotlin.jvm.internal.Ref.ObjectRef<String> choiceRef;

    public PropagationModelChoiceLog(kotlin.jvm.internal.Ref.ObjectRef<String> choiceRef) {
        super(0);
        this.choiceRef = choiceRef;
    }

    @Override
    public Object invoke() {
        return "initPropagation(): Propagation model choice: " + this.choiceRef.element;
    }

}
