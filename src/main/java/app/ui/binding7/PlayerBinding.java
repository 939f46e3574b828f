/*
 * Holds the views of a player layout under a ConstraintLayout root: a nested input dialog binding,
 * a progress label binding, a Fresco thumbnail, a divider and an ExoPlayer view. It has no bind
 * method, so callers build it through the constructor with views they have already found. The
 * progress label binding and the thumbnail are each stored under three names.
 */
package app.ui.binding7;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.binding.InputDialogBinding;

public final class PlayerBinding implements androidx.viewbinding.ViewBinding {
    public final InputDialogBinding item;

    public final ProgressLabelBinding progressInfo;

    public final SimpleDraweeView thumbnail;

    public final View divider;

    public final PlayerView player;

    public final ConstraintLayout root;

    /** The names the story view's observers read the progress overlay and the image view by. */
    public final ProgressLabelBinding placeholder;
    public final ProgressLabelBinding videoContainer;
    public final SimpleDraweeView imageView;
    public final SimpleDraweeView preview;

    @Override
    public View getRoot() {
        return root;
    }

    public PlayerBinding(ConstraintLayout constraintLayout, InputDialogBinding inputDialogBinding, ProgressLabelBinding progressLabelBinding, SimpleDraweeView simpleDraweeView, View view, PlayerView playerView) {
        this.root = constraintLayout;
        this.item = inputDialogBinding;
        this.progressInfo = progressLabelBinding;
        this.thumbnail = simpleDraweeView;
        this.divider = view;
        this.player = playerView;
        // These are assigned from the same arguments as progressInfo and thumbnail, so every alias
        // points at one object and a change made through one shows through the others.
        this.placeholder = progressLabelBinding;
        this.videoContainer = progressLabelBinding;
        this.imageView = simpleDraweeView;
        this.preview = simpleDraweeView;
    }

}
