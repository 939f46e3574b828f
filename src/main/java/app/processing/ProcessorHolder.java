package app.processing;

import javax.inject.Provider;

import app.mask2.DataMapper;
import app.render.GlImageProcessor;

import media.MediaController;

/**
 * The effects delegate's media controller as the view-model graph builds it: it holds the image
 * processor provider itself (unscoped, so each prepare() takes a new processor) and the settings
 * mapper.
 */
public final class ProcessorHolder implements MediaController {
    public final Provider<GlImageProcessor> processorProvider;
    public final DataMapper mapper;
    public GlImageProcessor processor;

    public ProcessorHolder(Provider<GlImageProcessor> processorProvider, DataMapper mapper) {
        this.processorProvider = processorProvider;
        this.mapper = mapper;
    }

    @Override
    public void prepare() {
        processor = processorProvider.get();
    }
}
