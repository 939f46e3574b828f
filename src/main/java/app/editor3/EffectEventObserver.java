/*
 * Routes effect picker events to the EffectViewModel held as receiver. A search event starts
 * EffectLaunchTask on a new main scope and returns without waiting for it. An open or close event
 * posts CloseAction to the host's events. A navigate event posts DismissAction, and any other
 * event is dropped.
 */
package app.editor3;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.ui.base.ObserverWrappingLiveData;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The effect picker's events (Effect2) for EffectViewModel: a search runs the search task, a pick
 * or cancel closes the picker and finishing it dismisses it.
 */
public final class EffectEventObserver implements Observer<Effect2> {
    public final Object receiver;

    public EffectEventObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Effect2 obj) {
                EffectViewModel effectViewModel = (EffectViewModel) this.receiver;
                Effect2 effectEvent = (Effect2) obj;
                // This throws NullPointerException before the event is handled if the static TRACE
                // is null.
                Objects.requireNonNull(EffectViewModel.TRACE);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                if (effectEvent instanceof Effect2.SearchEffect) {
                    // Only the event's type matters: nothing from it reaches the task, which gets
                    // a null query.
                    Objects.requireNonNull((Effect2.SearchEffect) effectEvent);
                    // Each search event launches a separate coroutine on a fresh MainScope and
                    // discards the returned job, so nothing here cancels an earlier search and two
                    // searches can run at once.
                    BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EffectLaunchTask(effectViewModel, null, null));
                } else {
                    ObserverWrappingLiveData<ViewAction> effectRoutes;
                    ViewAction route;
                    // Pick and Cancel both route Back and Finish routes Done. Any other non-Launch
                    // event is ignored.
                    if (effectEvent instanceof Effect2.OpenEffect || Intrinsics.areEqual(effectEvent, Effect2.CloseEffect.INSTANCE)) {
                        effectRoutes = effectViewModel.host.getEvents();
                        route = ViewAction.CloseAction.INSTANCE;
                    } else {
                        // NavigateEffect is matched by equality with its singleton, so only that
                        // instance posts DismissAction.
                        if (!Intrinsics.areEqual(effectEvent, Effect2.NavigateEffect.INSTANCE)) {
                            return;
                        }
                        effectRoutes = effectViewModel.host.getEvents();
                        route = ViewAction.DismissAction.INSTANCE;
                    }
                    // Both routing branches meet here, so exactly one route value is posted for
                    // each open, close or navigate event.
                    effectRoutes.setValue(route);
                }
                return;
    }
}
