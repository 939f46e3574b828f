/*
 * Suspend lambda with three arguments used as a flow error handler. invoke receives the collector,
 * the thrown error and a continuation. It builds a fresh instance holding the error and runs
 * invokeSuspend on it straight away, which finishes with Unit.
 */
package app.transcode.decode;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

@DebugMetadata(
    c = "com.example.app.welsatix.transcoder.decoder.VideoTrackDecoder$start$3",
    f = "VideoTrackDecoder.kt",
    l = {},
    m = "invokeSuspend"
)
public final class StartErrorContinuation extends SuspendLambda implements Function3 {
    public Object capturedError;

    public StartErrorContinuation(Continuation<? super StartErrorContinuation> $completion) {
        super(3, (Continuation) $completion);
    }

    @Override
    public Object invoke(Object $this$collect, Object it, Object continuation) {
        StartErrorContinuation $continuation = new StartErrorContinuation((Continuation) continuation);
        // The second argument must be a Throwable, or this cast throws before invokeSuspend runs.
        $continuation.capturedError = (Throwable) it;
        return $continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure only throws when the passed result is a failed Result. invoke always
        // passes Unit.INSTANCE, so this step completes normally.
        ResultKt.throwOnFailure(result);

        // The captured error is not rethrown.
        return Unit.INSTANCE;
    }
}
