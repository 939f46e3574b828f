/*
 * Continuation for a suspending call into ServerTrackerImpl.postEvent. It keeps the tracker, the
 * last result handed back and a label. When resumed, it stores the result and calls postEvent
 * again, passing itself.
 */
package analytics.tracker;

import kotlin.coroutines.Continuation;

import qp.ContinuationImpl;

import qp.DebugMetadata;

@DebugMetadata(c = "com.velbero.app.analytics.tracker.velbero.VelberoTrackerImpl", f = "VelberoTrackerImpl.kt", l = {79}, m = "trackEventInternal")
public final class TrackEventInternalContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final ServerTrackerImpl tracker;

    public TrackEventInternalContinuation(ServerTrackerImpl tracker, Continuation<? super TrackEventInternalContinuation> continuation) {
        super((Continuation) continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits, so label 1 becomes 0x80000001. The event
        // argument is null because the call resumes from this object's saved state.
        this.label |= Integer.MIN_VALUE;
        return ServerTrackerImpl.postEvent(this.tracker, null, this);
    }
}
