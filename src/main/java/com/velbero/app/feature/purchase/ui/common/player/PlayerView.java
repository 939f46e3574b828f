/*
 * Plays a raw resource video in a loop on an ExoPlayer view and ties the player to a lifecycle.
 * The constructor registers the lifecycle observer first, then builds the player and stores it in
 * the player field. Each callback reads that field and does nothing while it is still null.
 */
package com.velbero.app.feature.purchase.ui.common.player;

import androidx.annotation.RawRes;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import l9.DataSpec;
import l9.RawResourceDataSource;

import org.jetbrains.annotations.NotNull;

import u7.SimpleExoPlayer;
import u7.w0_2;

import x8.LoopingMediaSource;
import x8.b0_2;

public final class PlayerView {
  public PlayerView(@NotNull final com.google.android.exoplayer2.ui.PlayerView playerView, @NotNull Lifecycle lifecycle, @RawRes int resrawId) {
    this.playerView = playerView;
    // addObserver can call these callbacks at once to catch up with the current lifecycle state,
    // which happens before player is assigned, hence the null checks.
    lifecycle.addObserver(new DefaultLifecycleObserver() {

      @Override
      public void onPause(LifecycleOwner owner) {
        w0_2 player0 = PlayerView.this.player;
        if(player0 != null) {
          player0.y(false);
        }
      }

      @Override
      public void onResume(LifecycleOwner owner) {
        w0_2 player0 = PlayerView.this.player;
        if(player0 != null) {
          player0.y(true);
        }
      }

      @Override
      public void onDestroy(LifecycleOwner owner) {
        w0_2 player0 = PlayerView.this.player;
        if(player0 != null) {
          player0.a();
        }
      }
    });

    RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(playerView.getContext());
    // Opened here, before the media source factory below reads from it.
    rawResourceDataSource.open(new DataSpec(RawResourceDataSource.buildRawResourceUri(resrawId)));

    // The factory lambda hands back the same data source opened above each time, not a fresh one.
    b0_2 mediaSource = new b0_2.b_2(() -> rawResourceDataSource).b(rawResourceDataSource.g);
    LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);

    SimpleExoPlayer exoPlayer0 = new SimpleExoPlayer.Builder(playerView.getContext()).build();
    exoPlayer0.i0();
    exoPlayer0.d.d(loopingSource);
    exoPlayer0.c();
    exoPlayer0.y(true);
    // Assigned only after setup is done, so the callbacks above see null until here.
    this.player = exoPlayer0;

    playerView.setPlayer(exoPlayer0);
  }

  public final com.google.android.exoplayer2.ui.PlayerView playerView;
  public w0_2 player;
}
