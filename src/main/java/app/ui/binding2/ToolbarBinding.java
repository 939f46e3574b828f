/*
 * View binding for a toolbar layout that keeps the ConstraintLayout root, a button, tabs, a plain
 * view and the title and subtitle text views, and returns the root from getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final Button button;
  public final TabLayout tabs;
  public final View view;
  public final TextView titleView;

  public final TextView subtitleView;

  /** The subtitle and title under the names the onboarding page observer slides them by. */
  public final TextView frontView;

  public final TextView backView;

  @Override
  public View getRoot() {
    return rootView;
  }

  public ToolbarBinding(
      ConstraintLayout rootView,
      View view,
      TabLayout tabs,
      Guideline guideline,
      Button button,
      ImageView icon,
      ConstraintLayout layout,
      TextView titleView,
      TextView subtitleView,
      ImageView shareButton
  ) {
    this.rootView = rootView;
    this.view = view;
    this.tabs = tabs;
    this.button = button;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    // Aliases, not copies: frontView and subtitleView are one object, backView and titleView
    // another, so changing text or position through either name changes the same view.
    this.frontView = subtitleView;
    this.backView = titleView;
  }
}
