/*
 * Function2 bound to a ServerTrackerImpl receiver: invoke casts the event and continuation
 * arguments and forwards them to ServerTrackerImpl.sendToProvider.
 */
package analytics.tracker;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import wp.h_2;

import analytics4.Event;

public final class TrackInstallEventRef extends h_2 implements Function2 {
    public TrackInstallEventRef(Object receiver) {
        // Hands arity 2, the receiver, the owner class, a method name and a JVM signature string
        // to the superclass.
        super(2, receiver, ServerTrackerImpl.class, "trackInstallEventInternal", "trackInstallEventInternal(Lcom/velbero/app/analytics/core/model/Event;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // A non-Event first argument throws ClassCastException before sendToProvider is reached.
        return ServerTrackerImpl.sendToProvider((ServerTrackerImpl) this.b, (Event) event, (Continuation) continuation);
    }
}
