/*
 * Continuation for a suspending call into ServerTrackerImpl.sendToProviderBatch. It keeps the
 * tracker, the value delivered on resume and a label. invokeSuspend saves that value and calls
 * sendToProviderBatch again with this object.
 */
package analytics.tracker;

import kotlin.coroutines.Continuation;

import qp.ContinuationImpl;

import qp.DebugMetadata;

@DebugMetadata(c = "com.velbero.app.analytics.tracker.velbero.VelberoTrackerImpl", f = "VelberoTrackerImpl.kt", l = {141}, m = "trackSubscriptionEventInternal")
public final class TrackSubscriptionEventInternalContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final ServerTrackerImpl tracker;

    public TrackSubscriptionEventInternalContinuation(ServerTrackerImpl tracker, Continuation<? super TrackSubscriptionEventInternalContinuation> continuation) {
        super((Continuation) continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and leaves the lower bits unchanged, so label 1 becomes 0x80000001.
        // The event argument is null because the resumed call works from the result and label
        // stored here.
        this.label |= Integer.MIN_VALUE;
        return ServerTrackerImpl.sendToProviderBatch(this.tracker, null, this);
    }
}
