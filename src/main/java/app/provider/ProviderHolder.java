/*
 * Holds the EraserPipeline behind a dagger Lazy, so the pipeline is created on the first get()
 * call.
 */
package app.provider;

import app.eraser.EraserPipeline;
import dagger.Lazy;
import app.pipeline2.EraserEvents;

public final class ProviderHolder implements EraserEvents {

    public final Lazy<EraserPipeline> provider;

    public ProviderHolder(Lazy<EraserPipeline> provider) {
        this.provider = provider;
    }
}
