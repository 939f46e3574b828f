/*
 * Wraps a panel laid out in a ConstraintLayout and exposes two plain views and two texts under
 * neutral names, with getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /** The root under the name the adapters read it by. */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View leadingView;

  @NonNull
  public final View trailingView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Maps composerLabel to leadingView, composerSticker to trailingView, composerText to
   * primaryText and compositionText to secondaryText. The root is stored under two names that
   * share one object.
   */
  public PanelBinding(@NonNull ConstraintLayout rootView, @NonNull View composerLabel,
      @NonNull View composerSticker, @NonNull TextView composerText, @NonNull View compositionPanel,
      @NonNull TextView compositionText) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.leadingView = composerLabel;
    this.trailingView = composerSticker;
    this.primaryText = composerText;
    this.secondaryText = compositionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
