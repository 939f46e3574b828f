/*
 * Observes timeline events and opens the edit screen when the timeline is clicked. Only arity 10
 * acts, casting the binding to BottomTabBarViewModelDelegate and each value to
 * TimelinePresenter.TimelineEvent; other arities and other event types are ignored.
 */
package app.tabs;

import androidx.lifecycle.Observer;

import editor.EditorScreen;
import editor.timeline.TimelinePresenter;

import logging.Logger;

import java.util.Objects;

// The tab bar delegate's case of app.observers.EventObserver, moved here: a click on the timeline
// opens the edit screen.
public final class EventObserver<T> implements Observer<T> {

    public final Object binding;
    public final int arity;

    public EventObserver(Object binding, int arity) {
        this.arity = arity;
        this.binding = binding;
    }

    @Override
    public final void onChanged(T t) {
        switch (arity) {
            case 10: {
                BottomTabBarViewModelDelegate self = (BottomTabBarViewModelDelegate) binding;
                TimelinePresenter.TimelineEvent event = (TimelinePresenter.TimelineEvent) t;
                Objects.requireNonNull(BottomTabBarViewModelDelegate.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (event instanceof TimelinePresenter.TimelineEvent.TimelineClicked) {
                    boolean erasing = ((TimelinePresenter.TimelineEvent.TimelineClicked) event).eraserInProgress;
                    Object uiState = self.host.getUiState().getValue();
                    EditorScreen editScreen = EditorScreen.EDIT;
                    // The click is dropped when the edit screen or its settings are already up,
                    // while loading2 is true, or while the eraser runs; e.g. a click while FILTERS
                    // is shown and nothing loads opens edit.
                    if (uiState != editScreen && self.host.getUiState().getValue() != EditorScreen.EDIT_SETTINGS
                            && !self.host.getLoading2().getValue() && !erasing) {
                        if (self.host.getUiState().getValue() != editScreen) {
                            BottomTabBarViewModelDelegate.Host host = self.host;
                            // The current screen becomes the selected tab, so the tab shown before
                            // the click is the one recorded.
                            host.setSelectedTab((EditorScreen) host.getUiState().getValue());
                        }
                        // Passes true, unlike the edit tab selection, which passes false.
                        self.showEdit(true);
                    }
                }
                return;
            }
        }
    }
}
