/*
 * Wraps one of three root kinds behind a single binding. The first constructor takes layoutType
 * from its caller, the second fixes it at 2 for a ScrollView, and getRoot casts rootView back
 * according to that number.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ScrollPanelBinding implements ViewBinding {
  // Which root type this binding wraps: 0 linear, 1 constraint, otherwise scroll.
  public final int layoutType;

  @NonNull
  public final Object rootView;

  @NonNull
  public final Object iconView;

  @NonNull
  public final TextView labelView;

  /** The same views under the names the what's-new adapter reads them by. */
  public final Object subtitle;

  public final TextView title;

  /**
   * layoutType must match rootView's class: 0 with a LinearLayout, 1 with a ConstraintLayout, any
   * other value with a ScrollView. For example, a ConstraintLayout passed with 0 makes getRoot
   * throw ClassCastException.
   */
  public ScrollPanelBinding(@NonNull ViewGroup rootView, @NonNull ImageView iconView,
      @NonNull TextView labelView, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.subtitle = this.iconView;
    this.title = this.labelView;
  }

  public ScrollPanelBinding(@NonNull ScrollView rootView, @NonNull TextView aboutTitle,
      @NonNull TextView appVersion) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.labelView = aboutTitle;
    // In this layout iconView, and with it subtitle, holds the version TextView rather than an
    // image.
    this.iconView = appVersion;
    this.subtitle = this.iconView;
    this.title = this.labelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (layoutType) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ScrollView) rootView;
    }
  }
}
