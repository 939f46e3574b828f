package interactors;

import javax.inject.Provider;

import app.crash.EffectPreviewPipeline;

/**
 * Hands out effect preview pipelines; the provider is unscoped, so each get() builds a new one.
 */
public final class EffectPreviewInteractor {
    public final Provider<EffectPreviewPipeline> pipelineProvider;

    public EffectPreviewInteractor(Provider<EffectPreviewPipeline> pipelineProvider) {
        this.pipelineProvider = pipelineProvider;
    }
}
