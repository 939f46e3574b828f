/*
 * Player listener that passes each playing-state change received in k0 to the helper's
 * PlaybackChangeListener, together with the id of the helper's current holder.
 */
package com.velbero.app.feature.feed.ui.whatsnew;

import g8.y0_2;

import java.util.Objects;

public final class WhatsNewPlaybackHelper$PlayWhenReadyListener implements y0_2.c {
   public final WhatsNewPlaybackHelper helper;

   @Override
   public void k0(boolean isPlaying) {
      Objects.requireNonNull(WhatsNewPlaybackHelper.log);
      WhatsNewPlaybackHelper.PlayerHolder holder = this.helper.currentHolder;
      // The holder and the listener are read from the helper at call time, so if either is null
      // the change is dropped rather than queued.
      if (holder != null) {
         WhatsNewPlaybackHelper.PlaybackChangeListener listener = this.helper.listener;
         if (listener != null) {
            listener.onPlaybackChanged(holder.getId(), isPlaying);
         }
      }

   }

   public WhatsNewPlaybackHelper$PlayWhenReadyListener(WhatsNewPlaybackHelper helper) {
      this.helper = helper;
   }
}
