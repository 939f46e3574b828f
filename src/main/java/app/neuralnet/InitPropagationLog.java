package app.neuralnet;

import effects.model.Source;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily built log message describing the propagation setup: the source, the candidate name array
 * and the starting model.
 */
public final class InitPropagationLog extends Lambda implements Function0 {
    public final Source targetApp;
    public final String[] modelNames;

    public InitPropagationLog(Source targetApp, String[] modelNames, String startModelName) {
        super(0);
        this.targetApp = targetApp;
        this.modelNames = modelNames;
    }

    @Override
    public Object invoke() {
        String str = "initPropagation(): targetApp=" + targetApp + " modelNames=" + modelNames;
        return str + " startModelName=" + "android_prop_encrypted_xs_18_11_2021";
    }

}
