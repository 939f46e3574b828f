/*
 * Restores a bottom tab when the edit options close. For kind 10 the receiver is a
 * BottomTabBarViewModelDelegate and each value is an OptionsViewModelEvent. On Reset or Close, the
 * delegate's switch map turns the host's previous screen into index 1, 2 or 3, which calls the
 * first, second or third tab restore. Any other kind or event is ignored.
 */
package app.tabs;

import androidx.lifecycle.Observer;

import app.editor2.OptionsViewModel;
import app.logger.Logger2;

import editor.EditorScreen;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

// The tab bar delegate's case of app.observers.ViewStateObserver, moved here: closing or
// resetting the edit options brings back the tab of the screen before them.
public final class ViewStateObserver<T> implements Observer<T> {
    /**
     * Chooses the case in onChanged; only 10 is handled, so with any other kind every change is
     * ignored.
     */
    public final int kind;
    public final Object receiver;

    public ViewStateObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(T obj) {
        int screenIndex = -1;
        switch (this.kind) {
            case 10: {
                BottomTabBarViewModelDelegate bottomTabBarViewModelDelegate = (BottomTabBarViewModelDelegate) this.receiver;
                OptionsViewModel.OptionsViewModelEvent optionsViewModelEvent = (OptionsViewModel.OptionsViewModelEvent) obj;
                // Throws NullPointerException when the delegate's LOG is null, before the event is
                // examined.
                Objects.requireNonNull(BottomTabBarViewModelDelegate.LOG);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                // Reset and Close both restore the tab for the previous screen. With no previous
                // screen the index stays -1 and no tab is restored.
                if (Intrinsics.areEqual(optionsViewModelEvent, OptionsViewModel.OptionsViewModelEvent.Reset.INSTANCE) ? true : Intrinsics.areEqual(optionsViewModelEvent, OptionsViewModel.OptionsViewModelEvent.Close.INSTANCE)) {
                    EditorScreen currentScreen = (EditorScreen) bottomTabBarViewModelDelegate.host.currentScreen().getValue();
                    int level2 = Logger2.level;
                    EditorScreen previousScreen = bottomTabBarViewModelDelegate.host.previousScreen();
                    if (previousScreen != null) {
                        // The map is indexed by the screen's ordinal; an index other than 1, 2 or
                        // 3 restores no tab.
                        screenIndex = BottomTabBarViewModelDelegate.TabSwitchMap.$SwitchMap$screens$EditorScreen[previousScreen.ordinal()];
                    }
                    if (screenIndex != 1) {
                        if (screenIndex != 2) {
                            if (screenIndex == 3) {
                                bottomTabBarViewModelDelegate.restoreThirdTab();
                            }
                        } else {
                            // Only the second tab's restore takes a value, the same 350L that
                            // DispatchingObserver passes to showEffects.
                            bottomTabBarViewModelDelegate.restoreSecondTab(350L);
                        }
                    } else {
                        bottomTabBarViewModelDelegate.restoreFirstTab();
                    }
                }
                return;
            }
        }
    }
}
