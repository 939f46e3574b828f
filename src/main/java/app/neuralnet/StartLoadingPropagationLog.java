/*
 * Builds the message that names the model about to load, using its toString when the logger
 * invokes it.
 */
package app.neuralnet;

import model.NnModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartLoadingPropagationLog extends Lambda implements Function0 {
    public final NnModel model;

    public StartLoadingPropagationLog(NnModel model) {
        super(0);
        this.model = model;
    }

    @Override
    public Object invoke() {
        return "Start loading propagation model (" + model + ')';
    }

}
