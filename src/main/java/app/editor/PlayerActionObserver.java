/*
 * Observer that dispatches each PlayerAction emitted for a PlayerView2 to the views in its
 * binding. Playback actions go to the GLVideoView's VideoPlayer and its PlaybackController. Filter
 * actions write the FrameRenderer's filter pair or the pipeline's main-filter intensity, and drag
 * and zoom actions go to the StopFrameView. The playlist update writes the clip list to the video
 * view's effects and the controller's segments, and it rebuilds the controller's segment source.
 * Each action type has exactly one branch, and an unknown type throws.
 */
package app.editor;

import app.util.AppUtils;
import collections.Iterables;
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;
import com.velbero.app.videoplayer.GLVideoView;
import core.ValuePair;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.Lifecycle;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import app.logger.Logger2;
import app.effects2.FilterName;
import app.effects2.FilterSetting;
import app.effects2.MediaClip;
import media.playback.PlaybackController;
import media.playback.VideoPlayer;
import app.player.PlayerAction;
import app.player.PlayerView2;
import render.VideoRenderer;
import th.TimelineClip;
import app.gl2.VideoSegmentSource;
import androidx.lifecycle.Observer;

/**
 * Carries the player actions (play, pause, seek, filter) to the preview view.
 */
public final class PlayerActionObserver implements Observer {

    /**
     * Cast to PlayerView2 on every change. Its binding supplies both the video view and the
     * stop-frame view used below.
     */
    public final Object receiver;

    public PlayerActionObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
        // Always null. ApplyAdjustFilter passes it when its map is empty.
        Map noAdjustments = null;
                    PlayerView2 playerView = (PlayerView2) receiver;
                    PlayerAction action = (PlayerAction) t;
                    // A null receiver throws NullPointerException before any action is handled.
                    Objects.requireNonNull(playerView);
                    Objects.requireNonNull(PlayerView2.LOG);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // Branches are tested in order: instanceof for action classes that carry data,
                    // and equality for the singleton actions Stop and Reset.
                    if (action instanceof PlayerAction.Play) {
                        // Play is ignored unless the lifecycle is at least RESUMED. Pause below
                        // has no such check.
                        if (playerView.lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            GLVideoView videoView = playerView.binding.videoView;
                            // The userInitiated flag is passed to the controller unchanged.
                            boolean userInitiated = ((PlayerAction.Play) action).userInitiated;
                            Objects.requireNonNull(videoView);
                            Objects.requireNonNull(GLVideoView.LOGGER);
                            int e2 = Logger2.callerStackDepth;
                            VideoPlayer player = videoView.player;
                            // With no player attached the Play action is dropped, not queued for a
                            // later player.
                            if (player != null) {
                                // The started flag stops a second Play from calling the controller
                                // again.
                                if (player.started) {
                                    Objects.requireNonNull(VideoPlayer.logger);
                                    int e3 = Logger2.callerStackDepth;
                                } else {
                                    // The flag is set before play is called, so it stays true even
                                    // when the controller is null and nothing starts.
                                    player.started = true;
                                    PlaybackController controller = player.controller;
                                    if (controller != null) {
                                        controller.play(userInitiated);
                                    }
                                }
                            }
                        }
                    } else if (action instanceof PlayerAction.Pause) {
                        GLVideoView videoView = playerView.binding.videoView;
                        boolean userInitiated = ((PlayerAction.Pause) action).userInitiated;
                        Objects.requireNonNull(videoView);
                        Objects.requireNonNull(GLVideoView.LOGGER);
                        int e2 = Logger2.callerStackDepth;
                        VideoPlayer player = videoView.player;
                        if (player != null) {
                            // Unlike Play, this branch neither checks the lifecycle nor touches
                            // the started flag.
                            player.pause(userInitiated);
                        }
                    } else if (action instanceof PlayerAction.SeekAndUpdateRealTimeFrame) {
                        // Seek-and-refresh is handled by the player view itself, not by the video
                        // view.
                        playerView.seekAndRefresh(((PlayerAction.SeekAndUpdateRealTimeFrame) action).timeUs);
                    } else if (action instanceof PlayerAction.SeekTo) {
                        GLVideoView videoView = playerView.binding.videoView;
                        long timeUs = ((PlayerAction.SeekTo) action).timeUs;
                        Logger2 logger = GLVideoView.LOGGER;
                        // SeekTo always passes false as the second seekTo argument, while
                        // SeekAndUpdateRealTimeFrame goes through seekAndRefresh instead.
                        videoView.seekTo(timeUs, false);
                    } else if (action instanceof PlayerAction.ApplyFilter) {
                        GLVideoView videoView = playerView.binding.videoView;
                        PlayerAction.ApplyFilter applyFilter = (PlayerAction.ApplyFilter) action;
                        FilterName filterName = applyFilter.filterId;
                        float intensity = applyFilter.intensity;
                        // The cast expects a FrameRenderer, and any other renderer type throws
                        // ClassCastException.
                        GLVideoView.FrameRenderer renderer = (GLVideoView.FrameRenderer) videoView.renderer;
                        // The intensity is boxed to Float because the pair holds objects.
                        Float boxedIntensity = intensity;
                        // Both filter slots get the same pair.
                        renderer.currentFilter = renderer.pendingFilter = new ValuePair<>(filterName, boxedIntensity).toPair();
                    } else if (action instanceof PlayerAction.ApplyIntensity) {
                        GLVideoView videoView = playerView.binding.videoView;
                        float intensity = ((PlayerAction.ApplyIntensity) action).intensity;
                        // Only the pipeline main filter's intensity changes, and the filter name
                        // stays as ApplyFilter set it. A null pipeline drops the value.
                        VideoRenderer pipeline = ((GLVideoView.FrameRenderer) videoView.renderer).videoPipeline;
                        if (pipeline != null) {
                            pipeline.getMainFilter().setIntensity(intensity);
                        }
                    } else if (AppUtils.areEqual(action, PlayerAction.Stop.INSTANCE)) {
                        GLVideoView videoView = playerView.binding.videoView;
                        FilterName defaultName = FilterName.DEFAULT;
                        GLVideoView.FrameRenderer renderer = (GLVideoView.FrameRenderer) videoView.renderer;
                        Float fullIntensity = 1.0F;
                        // Stop puts the filter back to DEFAULT at full intensity 1.0.
                        renderer.currentFilter = renderer.pendingFilter = new ValuePair<>(defaultName, fullIntensity).toPair();
                    } else if (action instanceof PlayerAction.ApplyAdjustFilter) {
                        GLVideoView videoView = playerView.binding.videoView;
                        // settings is read without a null check, and the isEmpty call below needs
                        // it to be non-null.
                        Map<String, FilterSetting> adjustments = ((PlayerAction.ApplyAdjustFilter) action).settings;
                        // An empty adjustment map is passed as null, the same as Reset.
                        videoView.setAdjustFilter(!adjustments.isEmpty() ? adjustments : noAdjustments);
                    } else if (AppUtils.areEqual(action, PlayerAction.Reset.INSTANCE)) {
                        playerView.binding.videoView.setAdjustFilter(null);
                    } else if (action instanceof PlayerAction.EndDrag) {
                        // EndDrag resets the stop-frame view without reading any field of the
                        // action.
                        playerView.binding.stopFrameView.reset();
                    } else if (action instanceof PlayerAction.ZoomRequested) {
                        StopFrameView stopFrameView = playerView.binding.stopFrameView;
                        PlayerAction.ZoomRequested zoomRequested = (PlayerAction.ZoomRequested) action;
                        // Any ZoomRequested sets the stop-frame scale to 0.
                        stopFrameView.setScale(0.0F);
                    } else if (action instanceof PlayerAction.UpdatePlayList) {
                        GLVideoView videoView = playerView.binding.videoView;
                        // The playlist is a raw Iterable, and each element is cast to TimelineClip
                        // during the loop. An element of another type throws ClassCastException
                        // after the earlier clips have been added.
                        Iterable clips = ((PlayerAction.UpdatePlayList) action).playList;
                        // Capacity comes from the clip count, or 10 when the size is not
                        // available.
                        ArrayList<MediaClip> mediaClips = new ArrayList<>(Iterables.sizeOrDefault(clips, 10));
                        // Each clip contributes its mediaSection, so mediaClips keeps the
                        // playlist's order.
                        for (TimelineClip clip : (Iterable<TimelineClip>) clips) {
                            mediaClips.add(clip.mediaSection);
                        }
                        // The video view here and the controller below are given the same list
                        // object.
                        videoView.effects = mediaClips;
                        VideoPlayer player = videoView.player;
                        // Without a player or a controller, only the video view's list is updated.
                        if (player != null) {
                            PlaybackController controller = player.controller;
                            if (controller != null) {
                                controller.segments = mediaClips;
                                // The old segment source is released before a new one is built
                                // from the same media list stored in clips.
                                VideoSegmentSource segmentSource = controller.videoExtractor;
                                if (segmentSource != null) {
                                    // The old source is released before the field is replaced, so
                                    // it is not left open once nothing refers to it.
                                    segmentSource.release();
                                }
                                // The new source takes the controller's current endTimeUs.
                                controller.videoExtractor = new VideoSegmentSource(mediaClips, controller.endTimeUs);
                                Objects.requireNonNull(PlaybackController.logger);
                                Logger2.Companion logCompanion2 = Logger2.companion;
                                int e2 = Logger2.callerStackDepth;
                            }
                        }
                    } else {
                        // UpdateVolume is the last allowed action; any other type throws
                        // NoWhenBranchMatchedException.
                        if (!(action instanceof PlayerAction.UpdateVolume)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // volumeDb is passed to setVolume as is.
                        playerView.binding.videoView.setVolume(((PlayerAction.UpdateVolume) action).volumeDb);
                    }
                    return;
    }
}
