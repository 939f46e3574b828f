package app.neuralnet;

import vp.Function0;
import wp.Lambda;

/**
 * Reads choiceRef when the message is built, so it shows the final choice.
 */
public final class PropagationModelChoiceLog extends Lambda implements Function0 {
    public final wp.w_2<String> choiceRef;

    public PropagationModelChoiceLog(wp.w_2<String> choiceRef) {
        super(0);
        this.choiceRef = choiceRef;
    }

    @Override
    public Object invoke() {
        return "initPropagation(): Propagation model choice: " + this.choiceRef.a;
    }

}
