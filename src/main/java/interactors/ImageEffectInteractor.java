package interactors;

import android.graphics.Bitmap;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import app.effects2.EffectInfo;
import app.effects2.EffectSettings;
import app.effects2.VideoFilterInfo;
import app.mask2.MaskData;
import app.pipeline.Pipeline;

import dagger.Lazy;

import imagepipeline.ImagePipeline;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The still-image counterpart of app.provider.VideoEffectInteractor: holds the image pipeline,
 * which is built on its first use and then kept. It is the editor's pipeline for a photo turned
 * into a video.
 * The image pipeline's run entry (imagepipeline/StartWithEffectContinuation) is not in the build,
 * so a run reports PipelineFailed instead of frames.
 */
public final class ImageEffectInteractor implements Pipeline {
    public final Lazy<ImagePipeline> pipeline;

    public ImageEffectInteractor(Lazy<ImagePipeline> pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public void prepare() {
    }

    @Override
    public Object configure(MediaFormat videoFormat, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Flow<PipelineEvent> runPipeline(long startTimeUs, EffectInfo effect, EffectSettings settings, VideoFilterInfo filter,
                                           MaskData mask, boolean attachEraser, Bitmap bitmap, ByteBuffer initialFrame) {
        return FlowKt.flowOf(new PipelineEvent.PipelineFailed(
                new UnsupportedOperationException("The photo effect pipeline is not available in this build")));
    }

    @Override
    public void stop() {
    }
}
