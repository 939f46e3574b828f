/*
 * Coroutine body for salient-object detection on a whole bitmap, with no prompt points. It takes
 * the segmenter from the interactor's model manager, resets it, feeds the bitmap, runs inference
 * and reads the mask. Along the way it logs the inference time and reports frames per second to
 * the metrics. Failures come back as Result2.Failure values; a successful mask is cropped by
 * computeCropRegion and wrapped in Success.
 */
package app.editor.data;

import android.graphics.Bitmap;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.domain.Result2;

import app.effects2.SourceType;

import app.logger.Logger2;

import app.mask2.MaskData;

import app.segmentation.Segmentation;

import app.segmentation.ProcessTimeMessage;

import image.Mask;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.velbero.app.feature.editor.data.SegmentationProcessorInteractorImpl$processSod$2", f = "SegmentationProcessorInteractorImpl.kt", l = {}, m = "invokeSuspend")
public final class ProcessSodJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SegmentationProcessorInteractorImpl interactor;
    public final SourceType captureType;
    public final Bitmap bitmap;

    @Override
    public Object invoke(Object scope, Object completion) {
        ProcessSodJob job = new ProcessSodJob(interactor, captureType, bitmap, (Continuation) completion);
        return job.invokeSuspend(Unit.INSTANCE);
    }

    public ProcessSodJob(SegmentationProcessorInteractorImpl interactor, SourceType captureType, Bitmap bitmap, Continuation<? super ProcessSodJob> continuation) {
        super(2, (Continuation) continuation);
        this.interactor = interactor;
        this.captureType = captureType;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = $result;
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Segmentation segmentation = interactor.processorProvider.getModels().getSegmenter();
        // As on the detector path, a missing segmenter yields a Failure value rather than an
        // exception.
        if (segmentation == null) {
            return new Result2.Failure("SOD processor is not available", null, 2);
        }
        Mask output;
        try {
            Segmentation sod = segmentation;
            Bitmap bitmap = this.bitmap;
            long startNanos = System.nanoTime();
            // With zeroNanos at 0, the subtractions below leave the raw timestamps unchanged.
            long zeroNanos = 0L;
            sod.segmenter.reset();
            // Taken after reset, so inferenceTime covers processBitmap and runInference but not
            // the reset or reading the result.
            long inferenceMark = System.nanoTime() - zeroNanos;
            sod.segmenter.processBitmap(bitmap);
            sod.runInference();
            long inferenceTime = System.nanoTime() - inferenceMark;
            // The message object goes to logLazy carrying the raw nanosecond duration.
            Segmentation.LOG.logLazy(new ProcessTimeMessage(inferenceTime));

            output = sod.segmenter.result();
            // totalTime runs from before reset to after reading the result, so it is at least
            // inferenceTime; the FPS below uses it, and 50 ms gives 1000 / 50.0 = 20.
            long totalTime = System.nanoTime() - (startNanos - zeroNanos);
            SegmentationProcessorInteractorImpl segmentationProcessorInteractorImpl = interactor;
            Objects.requireNonNull(SegmentationProcessorInteractorImpl.LOG);
            Logger2.Companion loggerCompanion = Logger2.companion;
            int level = Logger2.level;
            // An elapsed time of 0 would divide by 0.0 and give Infinity, which the int cast turns
            // into Integer.MAX_VALUE.
            segmentationProcessorInteractorImpl.metrics.onSodFps((int) (TimeUnit.SECONDS.toMillis(1) / (totalTime / 1_000_000.0)));

        } catch (Exception e) {
            return new Result2.Failure("Failed to perform SOD", e);
        }
        // The models' width is the size compared with the model height; cropping runs outside the
        // try, so its exceptions propagate.
        MaskData maskData = SegmentationProcessorInteractorImpl.computeCropRegion(interactor, output, captureType, interactor.processorProvider.getModels().getWidth());
        return new Result2.Success((maskData));
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessSodJob(interactor, captureType, bitmap, (Continuation) continuation);
    }

}
