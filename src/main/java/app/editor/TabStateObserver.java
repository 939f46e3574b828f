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

/**
 * Selects the bottom tab of the current editor screen.
 */
public final class TabStateObserver implements Observer {

    public final Object receiver;

    public TabStateObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                TabSelectionTracker tabSelectionTracker = (TabSelectionTracker) receiver;
                TabState state = (TabState) obj;
                tabSelectionTracker.getClass();
                TabSelectionTracker.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                // Idle leads to effects, Reset to filters, Empty to adjust and Refreshing to edit.
                // Any other TabState reaches the throw, so a new state needs a branch here.
                if (m3.a_2.c(state, TabState.Idle.INSTANCE)) {
                    jf.b_2.c(tabSelectionTracker.scope, null, null, new ShowEffectsSuspend(tabSelectionTracker, null), 3, null);
                    return;
                } else if (m3.a_2.c(state, TabState.Reset.INSTANCE)) {
                    jf.b_2.c(tabSelectionTracker.scope, null, null, new ShowFiltersSuspend(tabSelectionTracker, null), 3, null);
                    return;
                } else if (m3.a_2.c(state, TabState.Empty.INSTANCE)) {
                    jf.b_2.c(tabSelectionTracker.scope, null, null, new ShowAdjustSuspend(tabSelectionTracker, null), 3, null);
                    return;
                } else if (m3.a_2.c(state, TabState.Refreshing.INSTANCE)) {
                    jf.b_2.c(tabSelectionTracker.scope, null, null, new ShowEditSuspend(tabSelectionTracker, null), 3, null);
                    return;
                } else {
                    throw new wa.b_2();
                }
    }
}
