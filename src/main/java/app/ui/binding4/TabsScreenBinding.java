/*
 * Holds the views of a tabbed screen with an image, a tab strip, a pager and an action button,
 * with getRoot returning the outer layout passed in.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabsScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public final View dividerView;

  public final ImageView imageView;

  public final ViewPager2 tabContent;

  public final TabLayout tabLayout;

  /** The button and pager under the names the survey observers read. */
  public final Button nextButton;

  public final ViewPager2 pager;

  public final ViewPager2 viewPager;

  /** The tab strip under the name the survey pager controller insets. */
  public final TabLayout dotsIndicator;

  public TabsScreenBinding(ConstraintLayout rootView, ImageView imageView, View dividerView,
      TabLayout tabLayout, Guideline guideline30, Guideline guideline70, Button actionButton,
      ViewPager2 tabContent) {
    this.rootView=rootView;
    this.imageView=imageView;
    this.dividerView=dividerView;
    this.tabLayout=tabLayout;
    this.actionButton=actionButton;
    this.tabContent=tabContent;
    // nextButton is the same object as actionButton, so a listener set through either name lands
    // on one button.
    this.nextButton=actionButton;
    // pager and viewPager both point at tabContent: three fields, one ViewPager2.
    this.pager=tabContent;
    this.viewPager=tabContent;
    // dotsIndicator is the same TabLayout as tabLayout, so insets applied through it move the
    // visible tab strip.
    this.dotsIndicator=tabLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
