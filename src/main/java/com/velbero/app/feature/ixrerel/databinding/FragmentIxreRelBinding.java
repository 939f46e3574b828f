package com.velbero.app.feature.ixrerel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The views of fragment_age_prompt, in the order IxreRelBinder passes them. The root fills both the
 * root and the layout slot.
 */
public final class FragmentIxreRelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView appLogo;
    public final DatePicker birthdayPicker;
    public final ImageView debugSettingsButton;
    public final View disabledStartButton;
    public final PlayerView playerView;
    public final Button startButton;
    public final ConstraintLayout layout;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView velberoLogo;

    public FragmentIxreRelBinding(ConstraintLayout rootView, ImageView appLogo, DatePicker birthdayPicker,
            ImageView debugSettingsButton, View disabledStartButton, PlayerView playerView, Button startButton,
            ConstraintLayout layout, TextView subtitleText, TextView titleText, ImageView velberoLogo) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.birthdayPicker = birthdayPicker;
        this.debugSettingsButton = debugSettingsButton;
        this.disabledStartButton = disabledStartButton;
        this.playerView = playerView;
        this.startButton = startButton;
        this.layout = layout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.velberoLogo = velberoLogo;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
