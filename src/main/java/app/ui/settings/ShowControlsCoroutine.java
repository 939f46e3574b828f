/*
 * A coroutine body that calls ShowControlsCoroutineKt.showControls once with the held binding and
 * passes a suspension straight back to its caller. create builds a fresh instance for each start
 * and invoke runs it. The label field records that the call has been made, so a later resumption
 * returns Unit instead of calling showControls again.
 */
package app.ui.settings;

import app.ui.binding.EditorBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs showControls for the effect settings panel: the bottom motion layout moves from the
 * settings scene to the setting's control.
 */
public final class ShowControlsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorBinding binding;
    public int label;

    public ShowControlsCoroutine(EditorBinding binding, Continuation<? super ShowControlsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ShowControlsCoroutine(binding, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowControlsCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Label 0 means first entry; it is set to 1 before the call so that resuming after a
        // suspension skips straight to the Unit return.
        if (label == 0) {
            label = 1;
            Object outcome = ShowControlsCoroutineKt.showControls(binding, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
