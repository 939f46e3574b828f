/*
 * Continuation for a suspending call into ServerTrackerImpl.sendToProvider. It holds the tracker,
 * the last resumed result and a label. On resume it records the result and re-enters
 * sendToProvider with itself as the continuation.
 */
package analytics.tracker;

import kotlin.coroutines.Continuation;

import qp.ContinuationImpl;

import qp.DebugMetadata;

@DebugMetadata(c = "com.velbero.app.analytics.tracker.velbero.VelberoTrackerImpl", f = "VelberoTrackerImpl.kt", l = {131}, m = "trackInstallEventInternal")
public final class TrackInstallEventInternalContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final ServerTrackerImpl tracker;

    public TrackInstallEventInternalContinuation(ServerTrackerImpl tracker, Continuation<? super TrackInstallEventInternalContinuation> continuation) {
        super((Continuation) continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits, so label 1 becomes 0x80000001. The event
        // is passed as null because the state carried here drives the resumed call.
        this.label |= Integer.MIN_VALUE;
        return ServerTrackerImpl.sendToProvider(this.tracker, null, this);
    }
}
