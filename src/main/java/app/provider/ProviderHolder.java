package app.provider;

import app.eraser.EraserPipeline;
import app.inject.ValueProvider;
import app.pipeline2.EraserEvents;

/**
 * Holds the pipeline provider; nothing is fetched from it when constructed.
 */
public final class ProviderHolder implements EraserEvents {

    public final ValueProvider<EraserPipeline> provider;

    public ProviderHolder(ValueProvider<EraserPipeline> provider) {
        this.provider = provider;
    }
}
