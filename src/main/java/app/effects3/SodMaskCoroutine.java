/*
 * Computes a SOD mask for one frame as a coroutine body. invoke() makes a fresh instance bound to
 * the given continuation and runs invokeSuspend at once. That call prepares the pipeline's
 * segmenter, segments the frame buffer, logs a SodTimingLog and returns the mask. An
 * IllegalArgumentException from this work surfaces as WrappedInternalFailure; every other
 * throwable passes through unchanged.
 */
package app.effects3;

import contexts.Continuation;

import core.Unit;

import coroutines.CoroutineScope;

import app.errors.WrappedInternalFailure;

import app.media.frame.Frame;

import kotlin.jvm.functions.Function2;

import intrinsics.CoroutineSingletons;

import masks.Mask;

import results.ResultKt;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

import timing.Clock;
import timing.PerfLog;
import timing.Timed;

@DebugMetadata(c = "com.velbero.sdk.pipeline.image.EffectsImagePipeline$findMaskWithSOD$2", f = "EffectsImagePipeline.kt", l = {}, m = "invokeSuspend")
public final class SodMaskCoroutine extends SuspendLambda implements Function2 {
    public final Frame frame;
    public final EffectsImagePipeline pipeline;

    public SodMaskCoroutine(EffectsImagePipeline pipeline, Frame frame, Continuation<? super SodMaskCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.pipeline = pipeline;
        this.frame = frame;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a new instance with the same pipeline and frame, so each run keeps its own state;
        // value is not used.
        return (Continuation<Unit>) (Continuation) new SodMaskCoroutine(this.pipeline, this.frame, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeObj, Object continuationObj) {
        CoroutineScope scope = (CoroutineScope) scopeObj;
        Continuation cont = (Continuation) continuationObj;
        // The body never suspends, so this call returns the mask itself or throws, never a
        // suspension marker.
        return new SodMaskCoroutine(this.pipeline, this.frame, cont).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Throws at once if the value this body is resumed with holds a failure, before any
            // segmentation work starts.
            ResultKt.throwOnFailure(result);
            try {
                EffectsImagePipeline current = pipeline;
                Frame currentFrame = frame;
                Clock clock = Clock.INSTANCE;
                // The logged duration is nanoTime minus Clock.startNanos, taken before prepare()
                // and process() run.
                long elapsed = System.nanoTime() - Clock.startNanos;
                current.segmentation.segmenter.prepare();
                Mask mask = current.segmentation.process(currentFrame.buffer);
                Timed<Mask> timed = new Timed<>(mask, PerfLog.toDuration(elapsed), null);
                EffectsImagePipeline.log.debug(new SodTimingLog(timed));
                return mask;
            } catch (IllegalArgumentException e) {
                throw new WrappedInternalFailure("Failed to perform SOD", e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
