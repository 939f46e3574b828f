/*
 * View binding that keeps references to the views of one player screen: a root ConstraintLayout, a
 * player view, a cancel image, close and submit buttons and a time label. It exposes each of these
 * views under two field names.
 */
package app.playerlayout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of fragment_gdpr (the consent screen with its background video). getRoot returns
 * the root ConstraintLayout.
 */
public final class PlayerLayoutBinding implements ViewBinding {
    public final ImageView cancelButton;
    public final MaterialButton closeButton;
    public final PlayerView playerView;
    public final ConstraintLayout rootView;
    public final Button submitButton;
    public final TextView timeText;
    /** The same views under the names the consent screen reads them by. */
    public final ImageView imageView;
    public final MaterialButton materialButton;
    public final Button button;
    public final TextView textView;

    /**
     * Mapping: cancelButton takes the second ImageView argument, closeButton the MaterialButton,
     * submitButton the Button and timeText the first TextView.
     */
    public PlayerLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, MaterialButton materialButton, PlayerView playerView2, Button button, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, ImageView imageView3) {
        this.rootView = constraintLayout;
        this.cancelButton = imageView2;
        this.closeButton = materialButton;
        this.playerView = playerView2;
        this.submitButton = button;
        this.timeText = textView;
        // The aliases are assigned after the fields they copy, so both names refer to the same
        // view objects.
        this.imageView = this.cancelButton;
        this.materialButton = this.closeButton;
        this.button = this.submitButton;
        this.textView = this.timeText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
