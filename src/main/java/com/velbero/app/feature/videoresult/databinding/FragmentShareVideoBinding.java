package com.velbero.app.feature.videoresult.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

/**
 * The views of fragment_share_video, in the order ShareVideoBinder passes them.
 */
public final class FragmentShareVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button backButton;
    public final Button createNewButton;
    /** backButton and createNewButton under the names the share actions binder reads them by. */
    public final Button primaryButton;
    public final Button secondaryButton;
    public final View divider;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final TextView inviteDescription;
    public final TextView inviteTitle;
    /** inviteTitle under the name the share actions binder reads it by. */
    public final TextView titleText;
    public final MaterialButton moreButton;
    public final PlayerView playerView;
    public final MaterialButton shareButton;

    public FragmentShareVideoBinding(ConstraintLayout rootView, Button backButton, Button createNewButton,
            View divider, Guideline guidelineEnd, Guideline guidelineStart, TextView inviteDescription,
            TextView inviteTitle, MaterialButton moreButton, PlayerView playerView, MaterialButton shareButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.createNewButton = createNewButton;
        this.primaryButton = backButton;
        this.secondaryButton = createNewButton;
        this.divider = divider;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.inviteDescription = inviteDescription;
        this.inviteTitle = inviteTitle;
        this.titleText = inviteTitle;
        this.moreButton = moreButton;
        this.playerView = playerView;
        this.shareButton = shareButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
