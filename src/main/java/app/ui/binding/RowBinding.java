/*
 * Wraps a ConstraintLayout row holding a divider, a label and a value text, and returns that row
 * from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /** The root under the name the adapters read it by. */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  /**
   * Stores divider, label and value under dividerView, labelView and valueView; rootView and
   * rootLayout hold the same object.
   */
  public RowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView label, @NonNull View swatchContainer, @NonNull TextView value) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.dividerView = divider;
    this.labelView = label;
    this.valueView = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
