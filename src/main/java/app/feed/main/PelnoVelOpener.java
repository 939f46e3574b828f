/*
 * Runs as a coroutine body launched from the main fragment's event observer: it waits for the host
 * callbacks' isAvailable, then tells the main view model that the main screen was presented. label
 * moves from 0 to 1 before the call, so a resume after suspension re-enters invokeSuspend past it;
 * any other label value throws.
 */
package app.feed.main;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the survey through the fragment's host (the navigator), then reports the main screen as
 * presented.
 */
public final class PelnoVelOpener extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;
    public int label;

    public PelnoVelOpener(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new PelnoVelOpener(fragment, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Starts a fresh instance at label 0 with Unit as the first result, which throwOnFailure
        // lets through.
        return ((PelnoVelOpener) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (fragment.getHostCallbacks().isAvailable(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed isAvailable call rethrows here, so onMainScreenPresented is not reached
                // in that case.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        fragment.getMainViewModel().onMainScreenPresented();
        return Unit.INSTANCE;
    }
}
