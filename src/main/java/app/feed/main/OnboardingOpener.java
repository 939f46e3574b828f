/*
 * Runs as a coroutine body launched from the main fragment's event observer. It calls the host
 * callbacks' applyFilter with the stored session event, and once that call has completed, it tells
 * the main view model that the main screen was presented. The label field drives a two-state
 * machine, so the body can stop at the suspending call and continue after it. If applyFilter
 * fails, the failure is rethrown on resume and onMainScreenPresented is skipped.
 */
package app.feed.main;

import app.tracking.SessionEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Opens onboarding through the fragment's host (the navigator), then reports the main screen as
 * presented.
 */
public final class OnboardingOpener extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;
    public final SessionEvent sessionEvent;
    public int label;

    public OnboardingOpener(MainFragment fragment, SessionEvent sessionEvent, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.sessionEvent = sessionEvent;
    }

    /**
     * Builds a new instance bound to completion, with its own label starting at 0.
     */
    @Override
    public Continuation create(Object value, Continuation completion) {
        return new OnboardingOpener(fragment, sessionEvent, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((OnboardingOpener) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The presentation is reported only after the navigator call returns. The job is tied to
                // the fragment's lifecycle.
                label = 1;
                // Returning COROUTINE_SUSPENDED hands control back; the call later resumes this
                // object, which re-enters invokeSuspend at case 1.
                if (fragment.getHostCallbacks().applyFilter(sessionEvent, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure delivered by the resumed call before anything is reported.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        fragment.getMainViewModel().onMainScreenPresented();
        return Unit.INSTANCE;
    }
}
