package com.velbero.app.feature.feed.ui.story;

import b8.f1_2;
import b8.q;
import b8.s0_2;

import f9.g_2;

import java.util.Objects;

import app.logger.Logger2;

/**
 * Player listener that relays index and play-state changes to the owner's callback and starts or
 * stops the progress ticker.
 */
public final class PlaybackStateListener implements f1_2.d_2 {
    public final StoriesPlaybackHelper owner;

    public PlaybackStateListener(StoriesPlaybackHelper owner) {
        this.owner = owner;
    }

    /**
     * Reason 0 only reports the index. Reason 1 first applies any pending playlist. Other reasons
     * are ignored. Nothing is reported without a player or a callback.
     */
    @Override
    public void M(s0_2 timeline, int reason) {
        Objects.requireNonNull(this.owner.logger);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        f1_2 player;
        StoriesPlaybackHelper.PlaybackCallback playbackCallback;
        if (reason != 0) {
            if (reason != 1) {
                return;
            }
            StoriesPlaybackHelper helper = this.owner;
            player = helper.player;
            if (player == null) {
                return;
            }
            g_2 pending = helper.pendingPlaylist;
            if (pending != null) {
                Objects.requireNonNull(helper.logger);
                int pendingDepth = Logger2.callerStackDepth;
                // Cleared before b(pending) so the timeline change it triggers does not apply it
                // again.
                helper.pendingPlaylist = null;
                // Index is read before the swap so playback stays on the same item, restarting at
                // 0.
                int index = player.M();
                helper.playlist = pending;
                q exoPlayer = helper.player;
                if (exoPlayer != null) {
                    exoPlayer.b(pending);
                }
                player.p(index, 0L);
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
        playbackCallback.onIndexChanged(player.M());
    }

    @Override
    public void n0(boolean isPlaying) {
        Objects.requireNonNull(this.owner.logger);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        StoriesPlaybackHelper storiesPlaybackHelper = this.owner;
        f1_2 player = storiesPlaybackHelper.player;
        if (player != null) {
            StoriesPlaybackHelper.PlaybackCallback playbackCallback = storiesPlaybackHelper.callback;
            if (playbackCallback != null) {
                playbackCallback.onPlaybackStateChanged(isPlaying, player.M(), player.d0(), player.T());
            }
        }
        // Ticker runs only while playing and is removed as soon as playback stops.
        if (isPlaying) {
            this.owner.handler.post(this.owner.progressTicker);
        } else {
            this.owner.handler.removeCallbacks(this.owner.progressTicker);
        }
    }
}
