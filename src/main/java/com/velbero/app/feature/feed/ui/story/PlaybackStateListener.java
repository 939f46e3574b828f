/*
 * Relays events from the helper's player to its callback and drives progress reporting. Item
 * changes with reason 0 or 1 report the new index; a reason-1 change first installs any playlist
 * the download listener left pending, keeping the same item. Playing-state changes report index,
 * position and duration, then post or remove the helper's progress ticker on its handler.
 */
package com.velbero.app.feature.feed.ui.story;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

import java.util.Objects;

import app.logger.Logger2;

public final class PlaybackStateListener implements Player.Listener {
    public final StoriesPlaybackHelper owner;

    public PlaybackStateListener(StoriesPlaybackHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaItemTransition(MediaItem timeline, int reason) {
        Objects.requireNonNull(this.owner.logger);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        Player player;
        StoriesPlaybackHelper.PlaybackCallback playbackCallback;
        // Any reason other than 0 or 1 returns without reporting an index.
        if (reason != 0) {
            if (reason != 1) {
                return;
            }
            StoriesPlaybackHelper helper = this.owner;
            player = helper.player;
            if (player == null) {
                return;
            }
            ConcatenatingMediaSource pending = helper.pendingPlaylist;
            if (pending != null) {
                Objects.requireNonNull(helper.logger);
                int pendingDepth = Logger2.callerStackDepth;
                // Cleared first, so each rebuilt playlist is installed once.
                helper.pendingPlaylist = null;
                // The index is read before the new source is set, because setMediaSource without a
                // reset flag moves to the default position; seekTo then puts playback back on that
                // item at 0 ms, so item 2 stays item 2.
                int index = player.getCurrentMediaItemIndex();
                helper.playlist = pending;
                ExoPlayer exoPlayer = helper.player;
                if (exoPlayer != null) {
                    exoPlayer.setMediaSource(pending);
                }
                player.seekTo(index, 0L);
            }
            playbackCallback = helper.callback;
            if (playbackCallback == null) {
                return;
            }
        } else {
            StoriesPlaybackHelper helper = this.owner;
            player = helper.player;
            if (player == null) {
                return;
            }
            playbackCallback = helper.callback;
            if (playbackCallback == null) {
                return;
            }
        }
        // Reports the index as read after any swap and seek.
        playbackCallback.onIndexChanged(player.getCurrentMediaItemIndex());
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Objects.requireNonNull(this.owner.logger);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        StoriesPlaybackHelper storiesPlaybackHelper = this.owner;
        Player player = storiesPlaybackHelper.player;
        if (player != null) {
            StoriesPlaybackHelper.PlaybackCallback playbackCallback = storiesPlaybackHelper.callback;
            if (playbackCallback != null) {
                playbackCallback.onPlaybackStateChanged(isPlaying, player.getCurrentMediaItemIndex(), player.getCurrentPosition(), player.getDuration());
            }
        }
        // Ticks run only while playing; stopping removes the queued tick so the chain ends.
        if (isPlaying) {
            this.owner.handler.post(this.owner.progressTicker);
        } else {
            this.owner.handler.removeCallbacks(this.owner.progressTicker);
        }
    }
}
