/*
 * Observes tab bar events and turns them into screen changes and playback. Its kind picks the
 * case: only kind 11 acts, casting the receiver to BottomTabBarViewModelDelegate and each value to
 * TabSelectionTracker.TabEvent. A TabSelected event first stores the host's current screen as the
 * previous screen, then asks the delegate to show the tab's screen. A TabShown event for filters
 * or adjust sends a play action through the host and launches a coroutine on the delegate's scope.
 */
package app.tabs;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.player.PlayerAction;

import editor.EditorScreen;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// The tab bar delegate's case of app.observers.DispatchingObserver, moved here: tab selections
// open their screen, and reselecting filters or adjust resumes playback.
public final class DispatchingObserver<T> implements Observer<T> {
    /**
     * Cast to the type the kind expects, so receiver and kind must be passed as a matching pair; a
     * mismatch fails with ClassCastException on the first value.
     */
    public final Object receiver;
    public final int kind;

    public DispatchingObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void onChanged(T obj) {
        // Any kind other than 11 falls through and ignores the value.
        switch (kind) {
            case 11: {
                BottomTabBarViewModelDelegate tabBarDelegate = (BottomTabBarViewModelDelegate) receiver;
                TabSelectionTracker.TabEvent screen2 = (TabSelectionTracker.TabEvent) obj;
                BottomTabBarViewModelDelegate.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                if (screen2 instanceof TabSelectionTracker.TabEvent.TabSelected) {
                    BottomTabBarViewModelDelegate.Host host = tabBarDelegate.host;
                    // Recorded before the tab's screen is shown, so it holds the screen that was
                    // visible when the tab was tapped; an index outside 0 to 3 still overwrites
                    // it.
                    host.setPreviousScreen((EditorScreen) host.screen().getValue());
                    int tabIndex = ((TabSelectionTracker.TabEvent.TabSelected) screen2).tab;
                    // Tab 0 shows effects, 1 filters, 2 edit and 3 adjust. Any other index only
                    // records the previous screen.
                    if (tabIndex != 0) {
                        if (tabIndex != 1) {
                            if (tabIndex != 2) {
                                if (tabIndex == 3) {
                                    tabBarDelegate.showAdjust();
                                    return;
                                }
                                return;
                            }
                            tabBarDelegate.showEdit(false);
                            return;
                        }
                        tabBarDelegate.showFilters();
                        return;
                    }
                    // Only the effects tab passes a value (350L). Edit passes false.
                    tabBarDelegate.showEffects(350L);
                    return;
                } else if (screen2 instanceof TabSelectionTracker.TabEvent.TabShown) {
                    int reselectedIndex = ((TabSelectionTracker.TabEvent.TabShown) screen2).tab;
                    // Tab 1 or 3 shown (its scene transition done) sends Play(false, 1) and starts
                    // HandleFiltersTabSuspend. Other tabs shown do nothing.
                    if (reselectedIndex == 1 || reselectedIndex == 3) {
                        BottomTabBarViewModelDelegate.Host host = tabBarDelegate.host;
                        host.playerActions().setValue(new PlayerAction.Play(false, 1));
                        CoroutineScope scope = tabBarDelegate.job;
                        // The coroutine runs on the delegate's job scope and is cancelled with it;
                        // the lambda ignores its own scope argument and passes only the delegate
                        // and continuation.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> HandleFiltersTabSuspendKt.handleFiltersTabSuspend(tabBarDelegate, c));
                        return;
                    }
                    return;
                } else {
                    // Any other TabEvent subtype throws, as a Kotlin when without an else branch
                    // would.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
