/*
 * A deferred debug line for propagation setup, holding only the manager; the preference values are
 * fetched when invoke runs.
 */
package app.neuralnet;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Debug message with the stored propagation settings, read when built.
 */
public final class PropagationSettingsLog extends Lambda implements Function0 {
    public final NNProcessorManager manager;

    public PropagationSettingsLog(NNProcessorManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        // Both getModelNames and getScale are read at invoke time, not in the constructor, so the
        // line shows whatever the prefs hold when it is logged.
        return "initPropagation(): fps history=" + manager.prefs.getModelNames() + " scale=" + manager.prefs.getScale();
    }
}
