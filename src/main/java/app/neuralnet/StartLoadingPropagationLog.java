package app.neuralnet;

import app.models.NnModel;
import vp.Function0;
import wp.Lambda;

/**
 * Lazily built log message naming the model about to be loaded.
 */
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
