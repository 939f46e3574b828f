/*
 * Function2 bound to a ServerTrackerImpl receiver: invoke casts its arguments to Event and
 * Continuation and forwards them to ServerTrackerImpl.sendToProviderBatch.
 */
package analytics.tracker;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import wp.h_2;

import analytics4.Event;

public final class TrackSubscriptionEventRef extends h_2 implements Function2 {
    public TrackSubscriptionEventRef(Object receiver) {
        // Supplies arity 2, the receiver, the owner class, a method name and a JVM signature
        // string to the superclass.
        super(2, receiver, ServerTrackerImpl.class, "trackSubscriptionEventInternal", "trackSubscriptionEventInternal(Lcom/velbero/app/analytics/core/model/Event;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // Arguments of the wrong type fail with ClassCastException on the casts, before
        // sendToProviderBatch runs.
        return ServerTrackerImpl.sendToProviderBatch((ServerTrackerImpl) this.b, (Event) event, (Continuation) continuation);
    }
}
