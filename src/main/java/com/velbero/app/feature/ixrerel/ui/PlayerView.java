/*
 * Plays a raw video on a loop in the given ExoPlayer view. The constructor registers a lifecycle
 * observer that shares the player field with preparePlayer. On resume it builds the player if none
 * exists and starts playback. On pause it only stops playback, so resuming continues with the same
 * player. On destroy it releases the player and detaches it from the view. The player field is
 * null before the first resume and after destroy.
 */
package com.velbero.app.feature.ixrerel.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.gdpr.GdprComponentHolder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.velbero.app.R;

/**
 * The looping background video of the age screens, played in the given player view while the
 * screen is resumed and released with the view's lifecycle. It is the consent screen's video.
 */
public final class PlayerView {
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    public ExoPlayer player;

    public PlayerView(com.google.android.exoplayer2.ui.PlayerView playerView, Lifecycle lifecycle) {
        this.playerView = playerView;
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                // A player is built on the first resume, and again on a resume after onDestroy
                // cleared it. Other resumes reuse the existing one.
                if (PlayerView.this.player == null) {
                    PlayerView.this.preparePlayer();
                }
                // This is not null-checked because preparePlayer has just assigned the field when
                // it was null.
                PlayerView.this.player.setPlayWhenReady(true);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                if (PlayerView.this.player != null) {
                    PlayerView.this.player.setPlayWhenReady(false);
                }
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (PlayerView.this.player != null) {
                    PlayerView.this.player.release();
                    // Clearing the field keeps a later onResume from using a released player.
                    PlayerView.this.player = null;
                }
                // Detaching the view keeps it from holding on to the released player.
                PlayerView.this.playerView.setPlayer(null);
            }
        });
    }

    /**
     * Opens the raw resource once to resolve its URI, builds a progressive source from that URI,
     * and then closes the data source. Failures to open or close are rethrown unchecked as
     * IllegalStateException.
     */
    public final void preparePlayer() {
        RawResourceDataSource dataSource = new RawResourceDataSource(playerView.getContext());
        try {
            // The source is opened so that getUri below returns the resource URI used for the
            // media item.
            dataSource.open(new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.video_gdpr)));
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            throw new IllegalStateException(e);
        }
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new GdprComponentHolder(dataSource))
                .createMediaSource(MediaItem.fromUri(dataSource.getUri()));
        try {
            dataSource.close();
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            throw new IllegalStateException(e);
        }
        ExoPlayer newPlayer = new ExoPlayer.Builder(playerView.getContext()).build();
        newPlayer.setMediaSource(mediaSource);
        newPlayer.prepare();
        // REPEAT_MODE_ALL restarts the single item when it ends, which makes the video loop.
        newPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        this.player = newPlayer;
        playerView.setPlayer(newPlayer);
    }
}
