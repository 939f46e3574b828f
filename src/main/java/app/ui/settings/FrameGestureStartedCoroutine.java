/*
 * A single-use suspend lambda that carries a stop-frame touch point. The gesture observer launches
 * it on the delegate's scope, and invokeSuspend passes the delegate, x and y to
 * frameGestureStarted once, with itself as the continuation.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs frameGestureStarted for a stop-frame gesture start: the touched objects' regions are
 * loaded into the delegate.
 */
public final class FrameGestureStartedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EffectSettingsViewModelDelegate delegate;
    /**
     * These are the touch coordinates as the player event reported them. create copies them, with
     * the delegate, into each new instance.
     */
    public final float x;
    public final float y;
    /**
     * It is 0 before frameGestureStarted is called and 1 afterwards. A resume with label 1 only
     * checks the result and returns Unit.
     */
    public int label;

    public FrameGestureStartedCoroutine(EffectSettingsViewModelDelegate delegate, float x, float y, Continuation<? super FrameGestureStartedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.delegate = delegate;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new FrameGestureStartedCoroutine(delegate, x, y, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FrameGestureStartedCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the label test.
        kotlin.ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = FrameGestureStartedCoroutineKt.frameGestureStarted(delegate, x, y, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
