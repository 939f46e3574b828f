/*
 * A suspend lambda that detects a mask for one frame with the pipeline's segmentation and logs how
 * long detection took. invoke() makes a fresh copy through create() and runs its invokeSuspend at
 * once. invokeSuspend never suspends: it prepares the segmentation model, runs detectMask on the
 * frame buffer and returns the mask. An IllegalArgumentException from those steps is rethrown
 * wrapped with a SOD message; other exceptions propagate unchanged.
 */
package app.pipeline.effects;

import app.media.frame.Frame;

import dc.ResultKt;

import lp.Unit;

import mask.Mask;

import op.Continuation;

import pp.CoroutineSingletons;

import qp.DebugMetadata;
import qp.SuspendLambda;

import vp.Function2;

@DebugMetadata(c = "com.velbero.sdk.pipeline.video.EffectsVideoPipeline$findMaskWithSOD$2", f = "EffectsVideoPipeline.kt", l = {}, m = "invokeSuspend")
public final class SodMaskCoroutine extends SuspendLambda implements Function2 {

    public final EffectsVideoPipeline pipeline;

    public final Frame frame;

    public SodMaskCoroutine(EffectsVideoPipeline pipeline, Frame frame, Continuation<? super SodMaskCoroutine> completion) {
        super(2, (Continuation) completion);
        this.pipeline = pipeline;
        this.frame = frame;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call runs on a new instance holding the same pipeline and frame, so no coroutine
        // state carries over between runs.
        return ((SodMaskCoroutine) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resumption is rethrown before any detection work starts.
        ResultKt.throwOnFailure(result);
        try {
            EffectsVideoPipeline pipeline = this.pipeline;
            Frame frame = this.frame;
            long startMark = System.nanoTime() - fq.d_2.b;
            pipeline.segmentation.model.prepare();
            Mask mask = pipeline.segmentation.detectMask(frame.buffer);
            fq.g_2<Mask> timed = new fq.g_2<>(mask, fq.f_2.b(startMark), null);
            EffectsVideoPipeline.log.d(new SodTimeLog(timed));
            return mask;
        } catch (IllegalArgumentException inner) {
            throw new IllegalArgumentException("Failed to perform SOD", inner);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SodMaskCoroutine(this.pipeline, this.frame, (Continuation) completion);
    }
}
