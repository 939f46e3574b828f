/*
 * View binding for a player overlay layout that keeps the root, one image view and the player
 * view.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class PlayerOverlayBinding implements ViewBinding {

	public final ImageView imageView;

	public final ConstraintLayout rootLayout;
	public final PlayerView playerView;

	@Override
	public View getRoot() {
		return rootLayout;
	}

	/**
	 * Only three of the eight views passed in are stored: ivFg becomes imageView and pvMaskOverlay
	 * becomes playerView, and the others are dropped.
	 */
	public PlayerOverlayBinding(ConstraintLayout rootLayout, ImageView ivBg, ImageView ivFg, Guideline start, Guideline end, PlayerView pvMaskOverlay, ConstraintLayout clLeftPanel, ImageView ivOutputMask) {
		this.rootLayout = rootLayout;
		this.imageView = ivFg;
		this.playerView = pvMaskOverlay;
	}
}
