package app.playerlayout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import viewbinding.ViewBinding;

/**
 * Holds the views of the player layout. getRoot returns the root ConstraintLayout.
 */
public final class PlayerLayoutBinding implements ViewBinding {
    public final ImageView cancelButton;
    public final MaterialButton closeButton;
    public final PlayerView playerView;
    public final ConstraintLayout rootView;
    public final Button submitButton;
    public final TextView timeText;

    /**
     * Argument order matters. cancelButton is the second ImageView argument, and timeText is the
     * first TextView argument.
     */
    public PlayerLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, MaterialButton materialButton, PlayerView playerView2, Button button, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, ImageView imageView3) {
        this.rootView = constraintLayout;
        this.cancelButton = imageView2;
        this.closeButton = materialButton;
        this.playerView = playerView2;
        this.submitButton = button;
        this.timeText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
