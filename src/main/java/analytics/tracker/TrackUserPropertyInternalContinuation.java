/*
 * Continuation for a suspending call into ServerTrackerImpl.sendUserProperty. It holds the
 * tracker, the result passed on resume and a label. When resumed, it keeps that result and calls
 * sendUserProperty again with itself.
 */
package analytics.tracker;

import kotlin.coroutines.Continuation;

import qp.ContinuationImpl;

import qp.DebugMetadata;

@DebugMetadata(c = "com.velbero.app.analytics.tracker.velbero.VelberoTrackerImpl", f = "VelberoTrackerImpl.kt", l = {97}, m = "trackUserPropertyInternal")
public final class TrackUserPropertyInternalContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final ServerTrackerImpl tracker;

    public TrackUserPropertyInternalContinuation(ServerTrackerImpl tracker, Continuation<? super TrackUserPropertyInternalContinuation> continuation) {
        super((Continuation) continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit without touching the lower bits, so label 1 becomes 0x80000001. The
        // first argument is null because the call resumes from the state stored in this object.
        this.label |= Integer.MIN_VALUE;
        return ServerTrackerImpl.sendUserProperty(this.tracker, null, this);
    }
}
