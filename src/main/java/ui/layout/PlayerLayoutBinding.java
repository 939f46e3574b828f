package ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class PlayerLayoutBinding implements ViewBinding {

	public final DatePicker birthdayPicker;
	public final ConstraintLayout rootLayout;
	public final ImageView debugSettingsButton;
	public final View disabledStartButton;
	public final PlayerView playerView;
	public final Button startButton;

	@Override
	public View getRoot() {
		return rootLayout;
	}

	/**
	 * Only six of the eleven views are stored and the rest are dropped. Fields are filled by
	 * position, not by parameter name: ivPlayPause becomes birthdayPicker.
	 */
	public PlayerLayoutBinding(ConstraintLayout rootLayout, ImageView ivBack, DatePicker ivPlayPause, ImageView ivForward, View btnClear, PlayerView btnPlay, Button btnStop, ConstraintLayout tvSubtitle, TextView flPlaceholder, TextView viewDivider, ImageView rootLayout2) {
		this.rootLayout = rootLayout;
		this.birthdayPicker = ivPlayPause;
		this.debugSettingsButton = ivForward;
		this.disabledStartButton = btnClear;
		this.playerView = btnPlay;
		this.startButton = btnStop;
	}
}
