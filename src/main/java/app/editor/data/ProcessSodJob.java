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

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * SOD coroutine body. It returns Failure when the SOD processor is missing or any step throws;
 * otherwise it returns Success with the mask and crop rect from getSodSize.
 */
@DebugMetadata(c = "com.velbero.app.feature.editor.data.SegmentationProcessorInteractorImpl$processSod$2", f = "SegmentationProcessorInteractorImpl.kt", l = {}, m = "invokeSuspend")
public final class ProcessSodJob extends SuspendLambda implements Function2 {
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
        dc.e_2.x(obj);
        Segmentation segmentation = interactor.processorProvider.get().getSod();
        if (segmentation == null) {
            return new Result2.Failure("SOD processor is not available", null, 2);
        }
        Mask output;
        try {
            Segmentation sod = segmentation;
            Bitmap bitmap = this.bitmap;
            fq.d_2 timeSource = fq.d_2.a;
            // startNanos is read before the reset, so the total time covers reset, input,
            // inference and result fetch.
            long startNanos = System.nanoTime();
            long zeroNanos = fq.d_2.b;
            sod.segmenter.reset();
            // This mark is taken after the reset, so the posted inference time covers only
            // setInput and runInference.
            long inferenceMark = System.nanoTime() - zeroNanos;
            sod.segmenter.setInput(bitmap);
            sod.runInference();
            long inferenceTime = fq.f_2.b(inferenceMark);
            Segmentation.LOG.post(new ProcessTimeMessage(inferenceTime));

            output = sod.segmenter.getResult();
            // Uses the same origin subtraction as inferenceMark, so both timings share one
            // reference point.
            long totalTime = fq.f_2.b(startNanos - zeroNanos);
            SegmentationProcessorInteractorImpl segmentationProcessorInteractorImpl = interactor;
            Objects.requireNonNull(SegmentationProcessorInteractorImpl.LOG);
            Logger2.Companion loggerCompanion = Logger2.companion;
            int level = Logger2.level;
            // Reports 1000 divided by the converted total time, truncated to int.
            segmentationProcessorInteractorImpl.metrics.onLayerSelected((int) (TimeUnit.SECONDS.toMillis(1) / fq.a_2.e(totalTime)));

        } catch (Exception e) {
            // Any Exception, including one from the metrics call, becomes a Failure with its
            // cause.
            return new Result2.Failure("Failed to perform SOD", e);
        }
        // Outside the try: exceptions from resizing or bounding the mask propagate to the caller.
        MaskData maskData = SegmentationProcessorInteractorImpl.computeCropRegion(interactor, output, captureType, interactor.processorProvider.get().getSodSize());
        return new Result2.Success((maskData));
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessSodJob(interactor, captureType, bitmap, (Continuation) continuation);
    }

}
