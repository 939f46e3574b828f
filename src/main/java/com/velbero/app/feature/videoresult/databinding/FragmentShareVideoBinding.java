/*
 * Binds the share screen's layout. The constructor takes eleven views and keeps seven of them as
 * public final fields: the root, two plain buttons, the title text, two material buttons and the
 * player view. The screen's code reads these fields directly, and getRoot hands back the stored
 * root.
 */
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
 * Holds only the views kept from the constructor; the spare view, both guidelines and the subtitle
 * text passed in are not stored.
 */
public final class FragmentShareVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView titleText;

    public final MaterialButton actionButton;

    public final PlayerView playerView;

    public final MaterialButton fullscreenButton;

    /**
     * Root of the inflated layout, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        // Returns the root exactly as the constructor received it; nothing here checks it for
        // null.
        return rootView;
    }

    /**
     * Arguments are matched only by position. guidelineStart and guidelineEnd share a type, as do
     * titleText and subtitleText, so swapping either pair still compiles while binding the wrong
     * view.
     */
    public FragmentShareVideoBinding(
        ConstraintLayout rootView,
        Button primaryButton,
        Button secondaryButton,
        View view,
        Guideline guidelineStart,
        Guideline guidelineEnd,
        TextView titleText,
        TextView subtitleText,
        MaterialButton actionButton,
        PlayerView playerView,
        MaterialButton fullscreenButton
    ) {
        // Each field is assigned once here and cannot change afterwards. No argument is checked
        // for null.
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.playerView = playerView;
        this.fullscreenButton = fullscreenButton;
    }
}
