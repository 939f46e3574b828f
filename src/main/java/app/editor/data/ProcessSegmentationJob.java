/*
 * Coroutine body for point-prompted segmentation. It fetches the detector from the interactor's
 * model manager, resets its engine, and segments the bitmap at the given points. It then reports
 * the speed as frames per second to the interactor's metrics and crops the mask through
 * computeCropRegion. The result is a Result2: Failure when no detector is loaded or segmentation
 * throws, otherwise Success with the MaskData. invoke builds a fresh job bound to the caller's
 * continuation and runs it directly.
 */
package app.editor.data;

import android.graphics.Bitmap;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.domain.Result2;

import app.effects2.SourceType;

import app.logger.Logger2;

import app.mask2.MaskData;

import detection.Detector;

import image.Mask;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.velbero.app.feature.editor.data.SegmentationProcessorInteractorImpl$process$2", f = "SegmentationProcessorInteractorImpl.kt", l = {}, m = "invokeSuspend")
public final class ProcessSegmentationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SegmentationProcessorInteractorImpl interactor;
    public final SourceType captureType;
    public final Bitmap bitmap;
    // Point coordinates handed to Detector.segment unchanged.
    public final int[] points;

    @Override
    public Object invoke(Object scope, Object completion) {
        ProcessSegmentationJob job = new ProcessSegmentationJob(interactor, captureType, bitmap, points, (Continuation) completion);
        return job.invokeSuspend(Unit.INSTANCE);
    }

    public ProcessSegmentationJob(SegmentationProcessorInteractorImpl interactor, SourceType captureType, Bitmap bitmap, int[] points, Continuation<? super ProcessSegmentationJob> continuation) {
        super(2, (Continuation) continuation);
        this.interactor = interactor;
        this.captureType = captureType;
        this.bitmap = bitmap;
        this.points = points;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = $result;
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Detector segmentation = interactor.processorProvider.getModels().getDetector();
        // A missing detector is reported as a Failure value rather than thrown, so the caller's
        // withContext returns normally.
        if (segmentation == null) {
            return new Result2.Failure("segmentation processor is not available", null, 2);
        }
        Mask segment;
        try {
            Detector processor = segmentation;
            Bitmap bitmap = this.bitmap;
            int[] points = this.points;
            long mark = System.nanoTime();
            // The reset sits inside the try and before the timed segment call, so an exception
            // from it also becomes a Failure.
            processor.engine.reset();
            segment = processor.segment(bitmap, points);
            long elapsed = System.nanoTime() - mark;
            SegmentationProcessorInteractorImpl segmentationProcessorInteractorImpl = interactor;
            Objects.requireNonNull(SegmentationProcessorInteractorImpl.LOG);
            Logger2.Companion loggerCompanion = Logger2.companion;
            int level = Logger2.level;
            // Frames per second from the nanosecond duration: 1000 ms divided by the elapsed
            // milliseconds, truncated to int; 25,000,000 ns gives 1000 / 25.0 = 40, and 30 ms
            // gives 33.
            segmentationProcessorInteractorImpl.metrics.onP2mFps((int) (TimeUnit.SECONDS.toMillis(1) / (elapsed / 1_000_000.0)));
        } catch (Exception e) {
            return new Result2.Failure("Failed to perform segmentation", e);
        }
        // Runs outside the try, so an exception while cropping propagates instead of becoming a
        // Failure; the models' thread count is passed as the size compared with the model height.
        MaskData maskData = SegmentationProcessorInteractorImpl.computeCropRegion(interactor, segment, captureType, interactor.processorProvider.getModels().getThreadCount());
        return new Result2.Success((maskData));
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessSegmentationJob(interactor, captureType, bitmap, points, (Continuation) continuation);
    }

}
