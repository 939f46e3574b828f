/*
 * Builds the media processor for a request. The segmenter and the processor list from
 * EffectsConfig must both be present before any processor is made. A preview request then gets an
 * AppComponent, while other requests are routed by media kind to an image or video pipeline. Each
 * result shares the factory's runner, SDK config, executor, frame factory and settings merger, and
 * takes its effect, settings, frames provider and duration from the request.
 */
package app.effects.factory;

import com.velbero.jni.EffectsHelper;

import config.SdkConfig;

import core.Processor;

import app.effects.core.EffectsConfig;
import app.effects.core.ProcessorRunner;
import app.effects.core.SettingsMerger;

import app.effects3.EffectsImagePipeline;

import java.util.List;
import java.util.concurrent.Executor;

import app.media.frame.FrameFactory;

import app.pipeline.preview.AppComponent;

import processors.MediaProcessorFactory;

import app.segmentation.Segmentation;

import effects2.MediaKind;

import app.pipeline.effects.EffectsVideoPipeline;

public final class ProcessorFactory implements MediaProcessorFactory {
    public final EffectsConfig config;
    public final EffectsHelper effectsHelper;
    public final Executor executor;
    public final FrameFactory frameFactory;
    public final ProcessorRunner runner;
    public final SdkConfig resources;
    public final SettingsMerger settingsMerger;


    public ProcessorFactory(SdkConfig resources, ProcessorRunner runner, EffectsHelper effectsHelper, EffectsConfig effectsConfig, SettingsMerger settingsMerger, FrameFactory factory, Executor executor) {
        this.resources = resources;
        this.runner = runner;
        this.effectsHelper = effectsHelper;
        this.config = effectsConfig;
        this.settingsMerger = settingsMerger;
        this.frameFactory = factory;
        this.executor = executor;
    }

    /**
     * Throws IllegalStateException when models are not initialized; otherwise returns a new
     * processor on each call.
     */
    @Override
    public Processor createProcessor(MediaProcessorFactory.Request request) {
        Processor processor;
        // Read once and handed to whichever processor is built.
        Segmentation segmenter = this.config.getSegmenter();
        if (segmenter == null) {
            throw new IllegalStateException("Sod processor is missing. Download NN models and initialize them");
        }
        EffectsConfig effectsConfig = this.config;
        List<EffectsConfig.ProcessorEntry> processors = effectsConfig.getProcessors();
        // Checked before the preview branch, so an empty list fails preview requests too, even
        // though AppComponent is not given the list.
        if (processors.isEmpty()) {
            throw new IllegalStateException("Propagation processors list is empty. Download NN models and initialize them.");
        } else if (request.preview) {
            return new AppComponent(
                    request.framesProvider,
                    this.runner,
                    this.resources,
                    segmenter,
                    this.executor,
                    request.effect,
                    request.settings,
                    this.frameFactory,
                    this.settingsMerger,
                    request.durationMs
            );
        } else {
            // Kinds are matched by ordinal; anything other than PHOTO and VIDEO throws NoWhenBranchMatchedException.
            int ordinal = request.mediaKind.ordinal();
            if (ordinal == MediaKind.PHOTO.ordinal()) {
                processor = new EffectsImagePipeline(request.framesProvider, this.runner, this.resources, segmenter, this.executor, request.effect, request.settings, this.frameFactory, this.settingsMerger, request.durationMs);
            } else if (ordinal == MediaKind.VIDEO.ordinal()) {
                // Only the video pipeline receives the processor list and the EffectsHelper; e.g.
                // a VIDEO request with two entries hands both to EffectsVideoPipeline.
                processor = new EffectsVideoPipeline(request.framesProvider, this.runner, this.resources, processors, segmenter, this.executor, this.effectsHelper, request.effect, request.settings, this.frameFactory, this.settingsMerger, request.durationMs);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            return processor;
        }
    }
}
