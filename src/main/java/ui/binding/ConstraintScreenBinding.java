/*
 * Holds the views of a screen laid out in a ConstraintLayout: a backdrop image, a list and a
 * title. It exposes the layout as the binding root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backdrop;

  public final RecyclerView recyclerView;

  public final TextView title;

  /** title under the name the settings header's version line reads it by. */
  public final TextView version;

  /**
   * The guideline and subtitle arguments are accepted but kept in no field.
   */
  public ConstraintScreenBinding(ConstraintLayout rootView, ImageView backdrop, View guideline,
      TextView subtitle, RecyclerView recyclerView, TextView title) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.recyclerView = recyclerView;
    this.title = title;
    // version and title are the same TextView, so text set through one shows through the other.
    this.version = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
