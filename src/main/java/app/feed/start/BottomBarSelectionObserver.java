/*
 * Switches the first tab between its static icon and its animation according to the selection
 * state. No selection plays the animation; a cleared selection brings back the icon and stops the
 * animation. Other states leave the tab as it is.
 */
package app.feed.start;

import android.view.View;
import androidx.lifecycle.Observer;

import app.ui.binding7.IconBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import navigation.BottomBarController;
import navigation.SelectionState;

/**
 * The start screen's bottom bar selection (moved out of the app.observers.EventObserver hub, kind
 * 21): with no selection the home tab plays its animation in place of the icon; a cleared selection
 * shows the icon again.
 */
public final class BottomBarSelectionObserver implements Observer {
    public final Object binding;

    public BottomBarSelectionObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
                BottomBarController self = (BottomBarController) binding;
                SelectionState state = (SelectionState) t;
                Objects.requireNonNull(self);
                Objects.requireNonNull(BottomBarController.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (Intrinsics.areEqual(state, SelectionState.NoSelection.INSTANCE)) {
                    // Only tab 0 is touched; the other tabs keep their icons in either state.
                    IconBinding tabItemBinding = self.tabItemAt(0);
                    // INVISIBLE rather than GONE keeps the icon's space, so swapping to the
                    // animation does not shift the tab's layout.
                    tabItemBinding.icon.setVisibility(View.INVISIBLE);
                    tabItemBinding.animationView.setVisibility(View.VISIBLE);
                    tabItemBinding.animationView.playAnimation();
                } else if (Intrinsics.areEqual(state, SelectionState.ClearedSelection.INSTANCE)) {
                    IconBinding tabItemBinding = self.tabItemAt(0);
                    tabItemBinding.icon.setVisibility(View.VISIBLE);
                    tabItemBinding.animationView.setVisibility(View.INVISIBLE);
                    // Cancelling stops the animation instead of leaving it running behind the
                    // hidden view.
                    tabItemBinding.animationView.cancelAnimation();
                }
                return;
    }
}
