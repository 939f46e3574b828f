package app.eraser;

import codec.events.CodecListener;

import app.effects2.MediaClip;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ranges.RangesKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.gl2.GlUtilsKt;

/**
 * Coroutine body run when erasing stops at a given position. It clamps the end of the range to the
 * video length and builds a MediaClip of the original target file covering pipeline.duration up to
 * that end. It hands the clip to the pipeline's callback. The body never suspends, so it finishes
 * in one call.
 */
@DebugMetadata(c = "com.velbero.app.pipeline.eraser.EraserPipeline$stopErasing$1", f = "EraserPipeline.kt", l = {}, m = "invokeSuspend")
public final class StopErasingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long position;
    public final EraserPipeline pipeline;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation, runs the body at once and
        // returns Unit rather than the body's result.
        StopErasingContinuation stopErasingContinuation = new StopErasingContinuation(this.position, this.pipeline, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stopErasingContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        long end;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A stop at or past the video length ends at length + 1, so the exclusive range still
        // includes the last position. For example, with length 10,000,000 and position 12,000,000,
        // end becomes 10,000,001 and the range reaches 10,000,000. Earlier positions are used as
        // the exclusive end directly.
        if (this.position >= ((Number) this.pipeline.lazyFormat.getValue()).longValue()) {
            end = ((Number) this.pipeline.lazyFormat.getValue()).longValue() + 1;
        } else {
            end = this.position;
        }
        // until(start, end) yields start..end-1, which is empty when end is not greater than the
        // start.
        MediaClip mediaClip = new MediaClip(this.pipeline.scope.getOriginalTargetFile().getAbsolutePath(), RangesKt.until(this.pipeline.duration, end), 0L);
        CodecListener codecListener = this.pipeline.callback;
        // With no callback set, the clip is built and dropped.
        if (codecListener != null) {
            codecListener.accept(mediaClip);
        }
        return Unit.INSTANCE;
    }

    public StopErasingContinuation(long position, EraserPipeline eraserPipeline, Continuation<? super StopErasingContinuation> continuation) {
        // Arity 2 matches the Function2 shape of a suspend lambda taking a scope.
        super(2, (Continuation) continuation);
        this.position = position;
        this.pipeline = eraserPipeline;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Called by the coroutine machinery to start a new run with the same captured position and
        // pipeline.
        return (Continuation<Unit>) (Continuation) new StopErasingContinuation(this.position, this.pipeline, (Continuation) continuation);
    }
}
