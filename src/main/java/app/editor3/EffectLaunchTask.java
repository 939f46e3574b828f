/*
 * Coroutine body that EffectEventObserver launches. It runs HandleSearchEffectCoroutine for the
 * host view model once and uses label as a two-state machine, so resuming after a suspension does
 * not rerun the search.
 */
package app.editor3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs the effect search for a search event (HandleSearchEffectCoroutine) on the launching scope.
 */
public final class EffectLaunchTask extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public final EffectViewModel host;
    public final String query;
    /**
     * Label is 0 before the search starts and 1 after; a resume with 1 skips straight to returning
     * Unit.
     */
    public int label;

    public EffectLaunchTask(EffectViewModel host, String query, Continuation<? super EffectLaunchTask> continuation) {
        super(2, (Continuation) continuation);
        this.host = host;
        this.query = query;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start builds a fresh instance, so label begins at 0 every time.
        return (Continuation) new EffectLaunchTask(host, query, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return ((EffectLaunchTask) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume carrying a failure rethrows its exception here instead of continuing.
        kotlin.ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            // The search event carries no query, so the search runs with an empty one.
            Object outcome = new HandleSearchEffectCoroutine(host, query == null ? "" : query).invoke(this);
            // COROUTINE_SUSPENDED is passed up unchanged, and the later resume re-enters
            // invokeSuspend with label 1.
            if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
