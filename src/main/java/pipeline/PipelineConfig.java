package pipeline;

import processors.MediaProcessorFactory;

/**
 * What the processing pipelines are built with: the factory of the effect processors.
 */
public final class PipelineConfig {
    public final MediaProcessorFactory processorFactory;

    public PipelineConfig(MediaProcessorFactory processorFactory) {
        this.processorFactory = processorFactory;
    }
}
