package interactors;

import dagger.Lazy;

import imagepipeline.ImagePipeline;

/**
 * The still-image counterpart of app.provider.VideoEffectInteractor: holds the image pipeline,
 * which is built on its first use and then kept.
 */
public final class ImageEffectInteractor {
    public final Lazy<ImagePipeline> pipeline;

    public ImageEffectInteractor(Lazy<ImagePipeline> pipeline) {
        this.pipeline = pipeline;
    }
}
