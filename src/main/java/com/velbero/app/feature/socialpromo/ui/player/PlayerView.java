/*
 * Shows one raw media resource in an ExoPlayer view, bound to a lifecycle. The constructor first
 * hands the lifecycle an observer whose three callbacks act on the current player and return early
 * while it is null. It then points a data source at the raw resource URI, wraps it in a media
 * source, and builds and configures the player. Finally it stores the player and attaches it to
 * the view.
 */
package com.velbero.app.feature.socialpromo.ui.player;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import l9.k_2;
import l9.z_2;

import media.RawDataSourceFactory;

import u7.e1_2;
import u7.w0_2;

import x8.b0_2;

public final class PlayerView {
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    public w0_2 player;

    public PlayerView(com.google.android.exoplayer2.ui.PlayerView playerView, Lifecycle lifecycle, int rawResourceId) {
        this.playerView = playerView;
        // The observer is handed over before any player exists, so each callback checks for null
        // and does nothing until player is assigned.
        lifecycle.a(new DefaultLifecycleObserver() {
            @Override
            public void d(LifecycleOwner owner) {
                w0_2 player = PlayerView.this.player;
                if (player == null) {
                    return;
                }
                player.y(false);
            }

            @Override
            public void e(LifecycleOwner owner) {
                w0_2 player = PlayerView.this.player;
                if (player == null) {
                    return;
                }
                player.y(true);
            }

            @Override
            public void g(LifecycleOwner owner) {
                w0_2 player = PlayerView.this.player;
                if (player == null) {
                    return;
                }
                player.a();
            }
        });
        z_2 dataSource = new z_2(playerView.getContext());
        // The data source is opened on the raw resource URI first, because dataSource.g is then
        // read as the media source's input.
        dataSource.a(new k_2(z_2.buildRawResourceUri(rawResourceId)));
        b0_2 mediaSource = new b0_2.b_2(new RawDataSourceFactory(dataSource, 3)).b(dataSource.g);
        e1_2 exoPlayer = new e1_2.b_2(playerView.getContext()).a();
        exoPlayer.i0();
        exoPlayer.d.d(mediaSource);
        exoPlayer.c();
        // Unlike StartView and GdprView, this player gets G(1) and y(true) during setup and has no
        // error listener.
        exoPlayer.G(1);
        exoPlayer.y(true);
        // Assigned only after setup is done, so the callbacks see either null or a fully set-up
        // player.
        this.player = exoPlayer;
        playerView.setPlayer(exoPlayer);
    }
}
