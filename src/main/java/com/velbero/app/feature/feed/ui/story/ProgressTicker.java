/*
 * Reports how far the current story has played through the helper's callback, then reposts itself
 * on the helper's handler every 100 ms. With no current story or no player it returns without
 * reposting, which ends the chain.
 */
package com.velbero.app.feature.feed.ui.story;

import com.google.android.exoplayer2.Player;

public final class ProgressTicker implements Runnable {
    public final StoriesPlaybackHelper owner;

    public ProgressTicker(StoriesPlaybackHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StoriesPlaybackHelper storiesPlaybackHelper = this.owner;
        String key = storiesPlaybackHelper.currentKey;
        if (key == null) {
            return;
        }
        Player player = storiesPlaybackHelper.player;
        if (player == null) {
            return;
        }
        // A position of 1500 ms out of 6000 ms gives 0.25; a duration of zero or less gives 0.
        float progress = player.getDuration() > 0L ? (float) player.getCurrentPosition() / player.getDuration() : 0.0F;
        StoriesPlaybackHelper.PlaybackCallback playbackCallback = storiesPlaybackHelper.callback;
        if (playbackCallback != null) {
            playbackCallback.onProgress(key, progress);
        }
        storiesPlaybackHelper.handler.postDelayed(this, 100L);
    }
}
