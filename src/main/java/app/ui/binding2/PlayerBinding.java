/*
 * View binding for the player screen that keeps the RelativeLayout root, the PlayerView, the
 * ViewPager2 and the nested ToolbarBinding, and returns the root from getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {

  public final RelativeLayout rootView;

  public final PlayerView playerView;
  public final ViewPager2 pager;
  public final ToolbarBinding toolbarBinding;

  /** The nested toolbar binding under the name the onboarding page observer reads. */
  public final ToolbarBinding toolbar;

  @Override
  public View getRoot() {
    return rootView;
  }

  public PlayerBinding(
      RelativeLayout rootView,
      ToolbarBinding toolbarBinding,
      PlayerView playerView,
      ViewPager2 pager
  ) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    // Both fields point at the same ToolbarBinding object, so either name reaches the same views.
    this.toolbar = toolbarBinding;
    this.playerView = playerView;
    this.pager = pager;
  }
}
