/*
 * Turns timeline events into view events on the effects delegate's host and keeps the delegate's
 * isTracking flag in step with touches on the timeline. Pausing playback or starting a touch
 * resets the view. Resuming playback (while nothing is loading) or ending a touch shows the
 * toolbar again for the selected panel item: an eraser item always gets it, and an effect item
 * only when availability.canApply allows it. A timeline click ends tracking, shows the toolbar for
 * the model's selected effect and stops playback while loading.
 */
package ui;

import androidx.lifecycle.Observer;

import app.ui.base.ObserverWrappingLiveData;
import editor.timeline.TimelinePresenter;
import logging.Logger;
import effectaccess.EffectAvailability;

import java.util.Objects;

/**
 * The effects panel's timeline events (moved from the shared event observer hub, its case 12): the
 * play button and touches on the timeline hide or show the selected item's toolbar again.
 */
public final class EffectsTimelineEventObserver implements Observer<TimelinePresenter.TimelineEvent> {
    /**
     * Cast to EffectsViewModelDelegate on every event, so any other object here throws
     * ClassCastException on the first event.
     */
    public final Object binding;
    public final int arity;

    public EffectsTimelineEventObserver(Object binding) {
        this.binding = binding;
        // Fixed at 12, so the switch in onChanged always takes case 12; any other value would make
        // every event a no-op.
        this.arity = 12;
    }

    @Override
    public final void onChanged(TimelinePresenter.TimelineEvent t) {
        switch (arity) {
            case 12: {
                EffectsViewModelDelegate self = (EffectsViewModelDelegate) binding;
                TimelinePresenter.TimelineEvent event = (TimelinePresenter.TimelineEvent) t;
                Objects.requireNonNull(EffectsViewModelDelegate.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (event instanceof TimelinePresenter.TimelineEvent.PlayButtonToggled) {
                    boolean isPlaying = ((TimelinePresenter.TimelineEvent.PlayButtonToggled) event).isPlaying;
                    // Play toggles are ignored while the host reports loading; a null loading
                    // value would throw NullPointerException when it is unboxed.
                    if (!(Boolean) self.host.getLoading().getValue()) {
                        // Pausing resets the view, and resuming brings back the toolbar of
                        // whatever is still selected.
                        if (!isPlaying) {
                            self.host.getViewEvents().setValue(ViewEvent.ResetView);
                        } else {
                            PanelItem selectedPanelItem = (PanelItem) self.host.getSelectedPanelItem().getValue();
                            if (selectedPanelItem != null) {
                                ObserverWrappingLiveData<ViewEvent> viewEvents;
                                ViewEvent.ShowToolbar showToolbar;
                                if (selectedPanelItem instanceof PanelItem.EraserItem) {
                                    viewEvents = self.host.getViewEvents();
                                    showToolbar = new ViewEvent.ShowToolbar(((PanelItem.EraserItem) selectedPanelItem).effectId, null);
                                } else {
                                    // A selected item that is neither an eraser nor an effect gets
                                    // no toolbar.
                                    if (!(selectedPanelItem instanceof PanelItem.EffectItem)) {
                                        return;
                                    }
                                    EffectAvailability availability = self.availability;
                                    PanelItem.EffectItem effectItem = (PanelItem.EffectItem) selectedPanelItem;
                                    // The third argument is true only when the effect carries an
                                    // overlay; if the effect is refused, no toolbar is shown.
                                    if (!availability.canApply(effectItem.effectId, effectItem.accessLevel, effectItem.overlay != null)) {
                                        return;
                                    }
                                    viewEvents = self.host.getViewEvents();
                                    showToolbar = new ViewEvent.ShowToolbar(effectItem.effectId, null);
                                }
                                viewEvents.setValue(showToolbar);
                            }
                        }
                    }
                } else if (event instanceof TimelinePresenter.TimelineEvent.StartTrackingTouch) {
                    // Starting a touch hides the toolbar first, so it does not stay up while the
                    // user scrubs the timeline.
                    self.host.getViewEvents().setValue(ViewEvent.ResetView);
                    self.isTracking.setValue(Boolean.TRUE);
                } else if (event instanceof TimelinePresenter.TimelineEvent.StopTrackingTouch) {
                    // Ending a touch repeats the resume branch's toolbar choice, but it does not
                    // check the loading flag.
                    PanelItem selectedPanelItem = (PanelItem) self.host.getSelectedPanelItem().getValue();
                    if (selectedPanelItem != null) {
                        ObserverWrappingLiveData<ViewEvent> viewEvents;
                        ViewEvent.ShowToolbar showToolbar;
                        if (selectedPanelItem instanceof PanelItem.EraserItem) {
                            viewEvents = self.host.getViewEvents();
                            showToolbar = new ViewEvent.ShowToolbar(((PanelItem.EraserItem) selectedPanelItem).effectId, null);
                            viewEvents.setValue(showToolbar);
                        } else if (selectedPanelItem instanceof PanelItem.EffectItem) {
                            EffectAvailability availability = self.availability;
                            PanelItem.EffectItem effectItem = (PanelItem.EffectItem) selectedPanelItem;
                            if (availability.canApply(effectItem.effectId, effectItem.accessLevel, effectItem.overlay != null)) {
                                viewEvents = self.host.getViewEvents();
                                showToolbar = new ViewEvent.ShowToolbar(effectItem.effectId, null);
                                viewEvents.setValue(showToolbar);
                            }
                        }
                    }
                    // Tracking is cleared after the toolbar choice, whatever was selected, even
                    // when nothing was shown.
                    self.isTracking.setValue(Boolean.FALSE);
                } else if (event instanceof TimelinePresenter.TimelineEvent.TimelineClicked) {
                    self.isTracking.setValue(Boolean.FALSE);
                    // The selected effect id comes from the effects model, not from the panel
                    // selection; a null model or id emits no toolbar.
                    EffectsModel effectsModel = self.host.getEffectsModel().getValue();
                    String selectedEffectId;
                    if (effectsModel != null) {
                        selectedEffectId = effectsModel.selectedEffectId;
                    } else {
                        selectedEffectId = null;
                    }
                    if (selectedEffectId != null) {
                        self.host.getViewEvents().setValue(new ViewEvent.ShowToolbar(selectedEffectId, null));
                    }
                    // Playback is stopped only while the loading flag is true; otherwise the click
                    // leaves playback as it is.
                    if ((Boolean) self.host.getLoading().getValue()) {
                        self.stopPlayback();
                    }
                }
                // Events of any other type fall through all the branches and change nothing.
                return;
            }
        }
    }
}
