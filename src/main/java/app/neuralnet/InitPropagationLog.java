/*
 * Builds the initPropagation message lazily from the source, the candidate model names and the
 * start model name, printing the array's contents through Arrays.toString.
 */
package app.neuralnet;

import effects.model.Source;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class InitPropagationLog extends Lambda implements Function0 {
    public final Source targetApp;
    public final String[] modelNames;
    public final String startModelName;

    public InitPropagationLog(Source targetApp, String[] modelNames, String startModelName) {
        super(0);
        this.targetApp = targetApp;
        this.modelNames = modelNames;
        this.startModelName = startModelName;
    }

    @Override
    public Object invoke() {
        String str = "initPropagation(): targetApp=" + targetApp + " modelNames=" + Arrays.toString(modelNames);
        return str + " startModelName=" + startModelName;
    }

}
