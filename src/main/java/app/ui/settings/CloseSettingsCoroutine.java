/*
 * A single-use suspend lambda that the toolbar observer launches on the delegate's scope.
 * invokeSuspend calls closeSettings once, passing itself as the continuation, and yields Unit once
 * that call completes.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs closeSettings for the effect settings' toolbar: the pending edits are dropped, the effect
 * goes back to its stored settings and the editor to the effects.
 */
public final class CloseSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EffectSettingsViewModelDelegate delegate;
    /**
     * Step marker: it is 0 until closeSettings has been called and 1 afterwards, so a resume after
     * a suspension skips the call and just returns Unit.
     */
    public int label;

    public CloseSettingsCoroutine(EffectSettingsViewModelDelegate delegate, Continuation<? super CloseSettingsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.delegate = delegate;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create copies the delegate into a new instance bound to the completion, and invoke runs
        // that copy rather than this one.
        return (Continuation) new CloseSettingsCoroutine(delegate, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CloseSettingsCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = CloseSettingsCoroutineKt.closeSettings(delegate, this);
            // A suspended call hands the marker back to the launcher. Resumption re-enters
            // invokeSuspend with label already 1.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
