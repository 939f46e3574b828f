/*
 * Holds the views of a constraint-layout list screen for direct access, with getRoot returning the
 * outer layout passed to the constructor.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  /** The container under the name the survey question observer inflates its options into. */
  public final ConstraintLayout root;

  public final Flow flow;

  public final View footerView;

  public final ScrollView scrollView;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * Callers must pass views in the parameter order shown, where subtitleView comes before
   * titleView.
   */
  public ListScreenBinding(ConstraintLayout rootView, ConstraintLayout container,
      Flow flow, ScrollView scrollView, View footerView, Guideline guideline0,
      Guideline guideline1, TextView subtitleView, TextView titleView) {
    this.rootView=rootView;
    this.container=container;
    // root and container hold the same layout object, so options added through root appear in
    // container too.
    this.root=container;
    this.flow=flow;
    this.scrollView=scrollView;
    this.footerView=footerView;
    this.titleView=titleView;
    this.subtitleView=subtitleView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
