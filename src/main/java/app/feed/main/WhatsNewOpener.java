/*
 * Runs as a coroutine body launched from the main fragment's event observer: it waits for the host
 * callbacks' refreshFeed and then finishes with Unit. Like the other openers, label 0 sets label
 * to 1 before the suspending call, so a resume lands in case 1, where a failure from the call is
 * rethrown.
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
 * Opens what's new through the fragment's host (the navigator).
 * Unlike the onboarding paths, this does not report the main screen as presented.
 */
public final class WhatsNewOpener extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;
    public int label;

    public WhatsNewOpener(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Each create yields a new instance bound to the given completion, with label starting at
        // 0.
        return new WhatsNewOpener(fragment, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((WhatsNewOpener) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // The value refreshFeed returns is not kept; only whether it suspended matters
                // here.
                if (fragment.getHostCallbacks().refreshFeed(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // No call follows refreshFeed, so the coroutine simply completes here.
        return Unit.INSTANCE;
    }
}
