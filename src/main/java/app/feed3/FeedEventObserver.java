/*
 * Applies the feed view model's one-shot FeedEvents to the FeedView, only for kind 18. ScrollToTop
 * moves the pager to its first page and posts a PagerPlayerRunnable; ShowMessageOverlay fills the
 * overlay's title and message; Idle hides the overlay once it has been inflated. Hidden releases
 * the player and drops it, and MutePlayer sets the volume and, for a user's change that flips the
 * mute state, flashes the volume icon. Other events do nothing.
 */
package app.feed3;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.imageview.ShapeableImageView;
import com.velbero.app.R;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.feed.PagerPlayerRunnable;

import java.util.Objects;

import app.ui.binding7.PreviewBinding;
import app.ui.binding7.ProgressLabelBinding;
import app.util.ViewHelper;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

/**
 * Applies the feed view model's one-shot events to the feed view: scroll to the top, the message overlay, hiding and muting the player.
 */
public final class FeedEventObserver implements Observer<Object> {
    /**
     * Selects the handler; only 18 has one, so any other kind ignores every event.
     */
    public final int kind;
    /**
     * The FeedView the events are applied to.
     */
    public final Object binding;

    public FeedEventObserver(Object binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 18: {
                FeedView self = (FeedView) binding;
                FeedEvent event = (FeedEvent) t;
                Objects.requireNonNull(self);
                Objects.requireNonNull(FeedView.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (event instanceof FeedEvent.ScrollToTop) {
                    PreviewBinding feedBinding = self.binding;
                    RecyclerView.Adapter<?> adapter = feedBinding.pager.getAdapter();
                    // A pager with no adapter or no items has no page 0, so it is left alone.
                    if ((adapter != null ? adapter.getItemCount() : 0) != 0) {
                        feedBinding.pager.setCurrentItem(0, ((FeedEvent.ScrollToTop) event).smooth);
                        // Posting runs the runnable on a later pass of the pager's message queue,
                        // after the page change has been applied.
                        feedBinding.pager.post(new PagerPlayerRunnable(self));
                    }
                } else if (event instanceof FeedEvent.ShowMessageOverlay) {
                    ProgressLabelBinding overlay = (ProgressLabelBinding) self.messageOverlay.getValue();
                    TextView title = overlay.title;
                    FeedEvent.ShowMessageOverlay showOverlay = (FeedEvent.ShowMessageOverlay) event;
                    title.setText(showOverlay.title.resolve(ViewHelper.getContext(overlay)));
                    overlay.message.setText(showOverlay.message.resolve(ViewHelper.getContext(overlay)));
                } else if (Intrinsics.areEqual(event, FeedEvent.Idle.INSTANCE)) {
                    // A ViewStub has no parent once inflated, so the overlay is hidden only when
                    // it exists.
                    if (self.binding.messageOverlayStub.getParent() == null) {
                        ((ProgressLabelBinding) self.messageOverlay.getValue()).root.setVisibility(8);
                    }
                } else {
                    boolean hidden = Intrinsics.areEqual(event, FeedEvent.Hidden.INSTANCE);
                    Float volume = null;
                    if (hidden) {
                        ExoPlayer player = self.player;
                        if (player != null) {
                            // Releasing frees the player's resources; nulling the field makes
                            // later MutePlayer events skip it.
                            player.release();
                        }
                        self.player = null;
                    } else if (event instanceof FeedEvent.MutePlayer) {
                        FeedEvent.MutePlayer mutePlayer = (FeedEvent.MutePlayer) event;
                        boolean mute = mutePlayer.muted;
                        boolean isUserAction = mutePlayer.userAction;
                        ExoPlayer player = self.player;
                        if (player != null) {
                            volume = player.getVolume();
                        }
                        int changed = 1;
                        float silentVolume = 0.0F;
                        // No change when the requested state matches the current one: muted=true
                        // with volume 0.0 is unchanged, with volume 1.0 it changes. With no player
                        // the volume is null and counts as unmuted.
                        if (mute == (volume != null && volume.floatValue() == 0.0F)) {
                            changed = 0;
                        }
                        int muteLevel = Logger.minLevel;
                        ExoPlayer currentPlayer = self.player;
                        if (currentPlayer != null) {
                            // Volume is either 1.0 (full) or 0.0 (silent), never an in-between
                            // level.
                            currentPlayer.setVolume(!mute ? 1.0F : silentVolume);
                        }
                        // The icon flashes only when the user asked and the mute state really
                        // flipped.
                        if (changed != 0 && isUserAction) {
                            ShapeableImageView volumeIcon = self.binding.volumeIcon;
                            volumeIcon.setImageResource(mute ? R.drawable.ic_volume_off_28 : R.drawable.ic_volume_on_28);
                            // 0 is View.VISIBLE.
                            volumeIcon.setVisibility(0);
                            // A running animation is not restarted, though the icon image above is
                            // already updated.
                            if (!self.getVolumeAnimator().isRunning()) {
                                self.getVolumeAnimator().setTarget(volumeIcon);
                                self.getVolumeAnimator().start();
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
