/*
 * Turns timeline events into player actions and model changes on the player view-model delegate.
 * onChanged acts only for arity 15, where the binding must be a PlayerViewModelDelegate and each
 * value a TimelinePresenter.TimelineEvent. A scrub arrives as StartTrackingTouch, then
 * StopTrackingTouch, then TimelineClicked. The start saves the shown frame and the two stop-frame
 * flags into the delegate's cachedBitmap, preserveMask and ready fields and hides the stop frame,
 * and the click puts them back. Play toggles are passed both to the host's player actions and to
 * the effect renderer.
 */
package app.player;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.state.UiState;
import app.storage.EditorEvents;

import editor.timeline.TimelinePresenter;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import java.util.Objects;

// The player delegate's case of app.observers.EventObserver, moved here: timeline events play,
// pause, seek and scrub the player.
public final class EventObserver implements Observer {

    /**
     * The delegate that events are applied to; it is cast to PlayerViewModelDelegate in case 15.
     */
    public final Object binding;
    public final int arity;

    public EventObserver(Object binding, int arity) {
        this.arity = arity;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
        switch (arity) {
            case 15: {
                PlayerViewModelDelegate self = (PlayerViewModelDelegate) binding;
                TimelinePresenter.TimelineEvent event = (TimelinePresenter.TimelineEvent) t;
                Objects.requireNonNull(PlayerViewModelDelegate.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (event instanceof TimelinePresenter.TimelineEvent.PlayButtonToggled) {
                    // True when the player was playing at the tap, so true leads to a pause and
                    // false to play.
                    boolean selected = ((TimelinePresenter.TimelineEvent.PlayButtonToggled) event).isPlaying;
                    // Toggles are ignored while the host is loading. The value is unboxed, so
                    // loading must hold one.
                    if (!(Boolean) self.host.getLoading().getValue()) {
                        EditorEvents renderer;
                        EditorEvents.PlaybackAction playbackAction;
                        if (selected) {
                            self.host.getPlayerActions().setValue(new PlayerAction.Pause(false, 1));
                            self.host.getUiHints().setValue(UiState.Empty.INSTANCE);
                            self.effectRenderer.onVideoPaused();
                            renderer = self.effectRenderer;
                            playbackAction = EditorEvents.PlaybackAction.PAUSE;
                        } else {
                            PlayerViewModelDelegate.PlayerCallbacks host = self.host;
                            host.getPlayerActions().setValue(new PlayerAction.Play(false, 1));
                            self.host.getUiHints().setValue(UiState.Empty.INSTANCE);
                            MutableLiveData<PlayerModel> playerModel = host.getPlayerModel();
                            Object current = playerModel.getValue();
                            if (current != null) {
                                // Read as a Kotlin default mask, 126 is binary 1111110 and
                                // replaces only the first field, so starting playback hides the
                                // stop frame and keeps the rest.
                                playerModel.setValue(PlayerModel.copy((PlayerModel) current, false, false, null, null, null, false, null, 126));
                            }
                            // In photo mode the frame bitmap stays shown when playback starts.
                            if (!self.host.isPhotoMode()) {
                                host.getFrameBitmap().setValue(null);
                            }
                            renderer = self.effectRenderer;
                            playbackAction = EditorEvents.PlaybackAction.PLAY;
                        }
                        renderer.onPlaybackActionChanged(playbackAction);
                    }
                } else if (event instanceof TimelinePresenter.TimelineEvent.ProgressChanged) {
                    long progress = ((TimelinePresenter.TimelineEvent.ProgressChanged) event).timeUs;
                    self.host.getPlayerActions().setValue(new PlayerAction.SeekTo(progress));
                } else if (event instanceof TimelinePresenter.TimelineEvent.StartTrackingTouch) {
                    PlayerViewModelDelegate.PlayerCallbacks host = self.host;
                    if (!host.isPhotoMode()) {
                        // The shown frame is kept so that TimelineClicked can restore it after the
                        // scrub.
                        self.cachedBitmap = (Bitmap) host.getFrameBitmap().getValue();
                        host.getFrameBitmap().setValue(null);
                    }
                    self.host.getUiHints().setValue(UiState.Empty.INSTANCE);
                    PlayerModel model = host.getPlayerModel().getValue();
                    // With no player model, both saved flags default to true.
                    self.preserveMask = model != null ? model.stopFrameVisible : true;
                    PlayerModel latestModel = host.getPlayerModel().getValue();
                    self.ready = latestModel != null ? latestModel.stopFrameEnabled : true;
                    MutableLiveData<PlayerModel> playerModel = host.getPlayerModel();
                    Object current = playerModel.getValue();
                    if (current != null) {
                        playerModel.setValue(PlayerModel.copy((PlayerModel) current, false, false, null, null, null, false, null, 126));
                    }
                    // The player is paused after the model is updated, so the seek bar drags over
                    // a paused player.
                    host.getPlayerActions().setValue(new PlayerAction.Pause(false, 1));
                } else if (event instanceof TimelinePresenter.TimelineEvent.StopTrackingTouch) {
                    long progress = ((TimelinePresenter.TimelineEvent.StopTrackingTouch) event).timeUs;
                    // The renderer takes milliseconds and the seek takes microseconds: 2_500_000
                    // µs gives 2500 ms, and integer division drops any remainder under 1000 µs.
                    self.effectRenderer.onPlayheadMoved(progress / 1000);
                    self.host.getPlayerActions().setValue(new PlayerAction.SeekAndUpdateRealTimeFrame(progress));
                } else if (Intrinsics.areEqual(event, TimelinePresenter.TimelineEvent.Reset.INSTANCE)) {
                    self.refreshFrame();
                } else if (event instanceof TimelinePresenter.TimelineEvent.TimelineClicked) {
                    MutableLiveData<PlayerModel> playerModel = self.host.getPlayerModel();
                    Object current = playerModel.getValue();
                    if (current != null) {
                        // The mask 124 is binary 1111100, so the first two fields take the flags
                        // saved when the scrub started and the rest keep their values.
                        playerModel.setValue(PlayerModel.copy((PlayerModel) current, self.preserveMask, self.ready, null, null, null, false, null, 124));
                    }
                    self.host.getFrameBitmap().setValue(self.cachedBitmap);
                }
                // Event types not listed here, and toggles while loading, change nothing.
                return;
            }
        }
    }
}
