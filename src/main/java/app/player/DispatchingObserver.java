/*
 * Turns player events into changes on the player view-model delegate's host state and into
 * coroutines on its scope. onChanged acts only for id 15, where the receiver must be a
 * PlayerViewModelDelegate and each value a PlayerView2.PlayerEvent; any other id does nothing.
 * Playback progress sets the host's loading flag and a pause or finish clears it, and real-time
 * frame updates are skipped while it is set. Object taps start at most one segmentation job at a
 * time, tracked in the delegate's segmentationJob field.
 */
package app.player;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.state.UiState;

import editor.EditorScreen;
import editor.MaskTool;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// The player delegate's case of app.observers.DispatchingObserver, moved here: player events
// drive real-time frames, object selection, the ready continuation and the loading flag.
public final class DispatchingObserver implements Observer {
    /**
     * The delegate that events are applied to; it is cast to PlayerViewModelDelegate in case 15.
     */
    public final Object receiver;
    /**
     * Selects the branch in onChanged; only 15 has one.
     */
    public final int id;

    public DispatchingObserver(Object obj, int i) {
        this.id = i;
        this.receiver = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (id) {
            case 15: {
                PlayerViewModelDelegate playerViewModelDelegate = (PlayerViewModelDelegate) receiver;
                PlayerView2.PlayerEvent playerEvent = (PlayerView2.PlayerEvent) obj;
                PlayerViewModelDelegate.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                if (playerEvent instanceof PlayerView2.PlayerEvent.UpdateRealTimeFrame) {
                    PlayerView2.PlayerEvent.UpdateRealTimeFrame updateRealTimeFrame = (PlayerView2.PlayerEvent.UpdateRealTimeFrame) playerEvent;
                    long timestamp = updateRealTimeFrame.getTimeUs();
                    Bitmap frame = updateRealTimeFrame.getFrame();
                    long duration = updateRealTimeFrame.getDurationUs();
                    // The loading value is unboxed, so the host's loading LiveData must hold a
                    // value here. While it is true the frame is dropped, not kept for later.
                    if (((Boolean) playerViewModelDelegate.host.getLoading().getValue()).booleanValue()) {
                        int skippedDepth = Logger2.callerStackDepth;
                    } else {
                        CoroutineScope scope = playerViewModelDelegate.scope;
                        // The continuation gets the event's time and duration in microseconds and
                        // its bitmap. Each update launches its own coroutine, with no check for
                        // one already running.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new RealTimeFrameContinuation(playerViewModelDelegate, timestamp, duration, frame).invoke(c));
                    }
                    return;
                } else if (playerEvent instanceof PlayerView2.PlayerEvent.PlayerPaused) {
                    // Pausing ends the loading state that playback progress sets, so real-time
                    // frames are taken again.
                    playerViewModelDelegate.host.getLoading().setValue(Boolean.FALSE);
                    return;
                } else if (playerEvent instanceof PlayerView2.PlayerEvent.VideoViewTouchEnded) {
                    playerViewModelDelegate.host.getRealTime().setValue(Boolean.TRUE);
                    return;
                } else if (playerEvent instanceof PlayerView2.PlayerEvent.VideoPlayerObjectSelected) {
                    // Tap coordinates as floats; they are converted to ints below only when a
                    // segmentation starts.
                    float[] points = ((PlayerView2.PlayerEvent.VideoPlayerObjectSelected) playerEvent).getPoints();
                    // Segmentation runs only in AUTO mask mode and while no segmentation load is
                    // in progress; otherwise the tap only turns real-time mode off.
                    if (!((Boolean) playerViewModelDelegate.host.getSegmentationLoading().getValue()).booleanValue() && playerViewModelDelegate.host.getMode() == MaskTool.AUTO) {
                        int selectedDepth = Logger2.callerStackDepth;
                        // The preview, real-time mode, segmentation flag and error state are reset
                        // before the source bitmap is checked, so a tap with no source bitmap
                        // still clears them.
                        playerViewModelDelegate.host.getPreviewBitmap().setValue(null);
                        playerViewModelDelegate.host.getRealTime().setValue(Boolean.FALSE);
                        playerViewModelDelegate.host.setSegmentationEnabled(false);
                        playerViewModelDelegate.host.getErrorEvents().setValue(UiState.Empty.INSTANCE);
                        Bitmap sourceBitmap = playerViewModelDelegate.host.getSourceBitmap();
                        if (sourceBitmap != null) {
                            Job segmentationJob = playerViewModelDelegate.segmentationJob;
                            // A new job starts only when segmentationJob is null or its isActive() is
                            // false. Otherwise the tap is dropped, not queued.
                            if (segmentationJob != null && segmentationJob.isActive()) {
                                int busyDepth = Logger2.callerStackDepth;
                            } else {
                                int length = points.length;
                                int[] intPoints = new int[length];
                                for (int index = 0; index < length; index++) {
                                    // The cast truncates toward zero, so 12.7f becomes 12 and
                                    // -0.5f becomes 0.
                                    intPoints[index] = (int) points[index];
                                }
                                CoroutineScope scope = playerViewModelDelegate.scope;
                                // Storing the job lets the next tap see whether it is still
                                // active.
                                playerViewModelDelegate.segmentationJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SegmentationContinuation(playerViewModelDelegate, intPoints, sourceBitmap).invoke(c));
                            }
                            return;
                        }
                        return;
                    }
                    playerViewModelDelegate.host.getRealTime().setValue(Boolean.FALSE);
                    return;
                } else if (playerEvent instanceof PlayerView2.PlayerEvent.VideoPlayerReady) {
                    // The ready continuation is launched only on the filters or adjust screen;
                    // readiness on any other screen is ignored.
                    if (playerViewModelDelegate.host.getUiState().getValue() == EditorScreen.FILTERS || playerViewModelDelegate.host.getUiState().getValue() == EditorScreen.ADJUST) {
                        CoroutineScope scope = playerViewModelDelegate.scope;
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new VideoPlayerReadyContinuation(playerViewModelDelegate).invoke(c));
                        return;
                    }
                    return;
                } else if (playerEvent instanceof PlayerView2.PlayerEvent.VideoPlaybackProgress) {
                    if (!((Boolean) playerViewModelDelegate.host.getLoading().getValue()).booleanValue()) {
                        int progressDepth = Logger2.callerStackDepth;
                        MutableLiveData<PlayerModel> playerState = playerViewModelDelegate.host.getPlayerState();
                        PlayerModel playerModel = playerState.getValue();
                        if (playerModel != null) {
                            // Read as a Kotlin default mask, 62 is binary 0111110, so the first
                            // and last arguments are used. stopFrameVisible becomes false and
                            // effectPreviewFrame becomes null, while the five fields between keep
                            // their values.
                            playerState.setValue(PlayerModel.copy$default(playerModel, false, false, null, null, null, false, null, 62));
                        }
                    }
                    // Loading is set even when it is already true, so every progress event keeps
                    // real-time frames suspended until a pause or finish event.
                    playerViewModelDelegate.host.getLoading().setValue(Boolean.TRUE);
                    return;
                } else if (playerEvent instanceof PlayerView2.PlayerEvent.VideoPlaybackFinished) {
                    long position = ((PlayerView2.PlayerEvent.VideoPlaybackFinished) playerEvent).getTimeUs();
                    playerViewModelDelegate.host.getLoading().setValue(Boolean.FALSE);
                    // Seeking with a frame update at the finish position redraws that frame. At
                    // position 0 the player is also sought directly.
                    playerViewModelDelegate.host.getPlayerActions().setValue(new PlayerAction.SeekAndUpdateRealTimeFrame(position));
                    if (position == 0L) {
                        playerViewModelDelegate.player.seekTo(0L, 0);
                        return;
                    }
                    return;
                } else {
                    // Other event types are ignored.
                    return;
                }
            }
        }
    }
}
