/*
 * Reacts to each TabState by launching, in the tab selection tracker's coroutine scope, one
 * suspend block that brings up a single bottom tab. The observer only picks the block and returns.
 * The tab change itself happens later, when the launched coroutine runs. The tracker comes in as
 * an untyped receiver and is cast on every change, together with the emitted state.
 */
package app.editor;

import app.tabs.ShowAdjustSuspend;
import app.tabs.ShowEditSuspend;
import app.tabs.ShowEffectsSuspend;
import app.tabs.ShowFiltersSuspend;
import app.tabs.TabSelectionTracker;
import app.tabs.TabState;
import app.logger.Logger2;
import androidx.lifecycle.Observer;
import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Selects the bottom tab of the current editor screen.
 */
public final class TabStateObserver implements Observer {

    /**
     * Cast to TabSelectionTracker on each change. Its scope is where every coroutine is launched.
     */
    public final Object receiver;

    public TabStateObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                TabSelectionTracker tabSelectionTracker = (TabSelectionTracker) receiver;
                TabState state = (TabState) obj;
                // Calling getClass acts as a null check: a null receiver throws a
                // NullPointerException here, before any launch.
                tabSelectionTracker.getClass();
                TabSelectionTracker.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                // Idle leads to effects, Reset to filters, Empty to adjust and Refreshing to edit.
                // Any other TabState reaches the throw, so a new state needs a branch here.
                if (Intrinsics.areEqual(state, TabState.Idle.INSTANCE)) {
                    // Each branch launches with an empty context and default start, so the block
                    // is scheduled on the scope's own dispatcher at once. It receives the tracker,
                    // and onChanged returns without waiting for it.
                    BuildersKt.launch(tabSelectionTracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowEffectsSuspend(tabSelectionTracker, null));
                    return;
                } else if (Intrinsics.areEqual(state, TabState.Reset.INSTANCE)) {
                    BuildersKt.launch(tabSelectionTracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowFiltersSuspend(tabSelectionTracker, null));
                    return;
                } else if (Intrinsics.areEqual(state, TabState.Empty.INSTANCE)) {
                    BuildersKt.launch(tabSelectionTracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdjustSuspend(tabSelectionTracker, null));
                    return;
                } else if (Intrinsics.areEqual(state, TabState.Refreshing.INSTANCE)) {
                    BuildersKt.launch(tabSelectionTracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowEditSuspend(tabSelectionTracker, null));
                    return;
                } else {
                    // States are compared by equality with the singleton instances, so a state
                    // that is none of them, null included, ends here.
                    throw new NoWhenBranchMatchedException();
                }
    }
}
