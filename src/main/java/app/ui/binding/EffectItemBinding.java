/*
 * Binds the effect list item layout, including its Lottie tune button. inflate builds the view
 * tree, then looks up each required child by id in a fixed order inside one labelled block. The
 * first lookup that finds nothing leaves the block early, and the code after it throws a
 * NullPointerException naming that view. Only when every lookup succeeds does the constructor
 * receive the views and store the ones the binding exposes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velbero.app.R;

public final class EffectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /** The root under the name the adapters read it by. */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View badgeView;

  @NonNull
  public final View effectOverlay;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView newLabel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LottieAnimationView tuneEffectButton;

  /**
   * Stores the root under both rootView and rootLayout, so both names reach the same
   * ConstraintLayout object.
   */
  public EffectItemBinding(@NonNull ConstraintLayout rootView, @NonNull View badgeView,
      @NonNull Guideline bottomGuideline, @NonNull View effectOverlay,
      @NonNull Guideline endGuideline, @NonNull View gradientView, @NonNull View iconBackground,
      @NonNull ImageView iconView, @NonNull ImageView newLabel,
      @NonNull View selectedForegroundView, @NonNull Guideline startGuideline,
      @NonNull TextView titleView, @NonNull Guideline topGuideline,
      @NonNull LottieAnimationView tuneEffectButton) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.badgeView = badgeView;
    this.effectOverlay = effectOverlay;
    this.iconBackground = iconBackground;
    this.iconView = iconView;
    this.newLabel = newLabel;
    this.titleView = titleView;
    this.tuneEffectButton = tuneEffectButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets it supply layout parameters for the root, and the view
    // is added by hand below only when asked. With a null parent, attachToParent must be false,
    // since addView is called on parent.
    View root = inflater.inflate(R.layout.list_item_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // break missingId skips the return and lands after the block, with id holding the first
    // missing view's id. For example, with badgeView and bottomGuideline found but no
    // effectOverlay, id is R.id.effectOverlay.
    missingId: {
      id = R.id.badgeView;
      View badgeView = ViewBindings.findChildViewById(root, id);
      if (badgeView == null) {
        break missingId;
      }

      // The guidelines, gradientView and selectedForegroundView are checked like the others, so a
      // layout lacking any of them makes inflate throw.
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(root, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.effectOverlay;
      View effectOverlay = ViewBindings.findChildViewById(root, id);
      if (effectOverlay == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(root, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(root, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      View iconBackground = ViewBindings.findChildViewById(root, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.newLabel;
      ImageView newLabel = ViewBindings.findChildViewById(root, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.selectedForegroundView;
      View selectedForegroundView = ViewBindings.findChildViewById(root, id);
      if (selectedForegroundView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(root, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(root, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tuneEffectButton;
      // findChildViewById is generic, so its result is cast to LottieAnimationView on assignment.
      // A plain view with this id fails here with ClassCastException instead of giving null.
      LottieAnimationView tuneEffectButton = ViewBindings.findChildViewById(root, id);
      if (tuneEffectButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new EffectItemBinding((ConstraintLayout) root, badgeView, bottomGuideline,
          effectOverlay, endGuideline, gradientView, iconBackground, iconView, newLabel,
          selectedForegroundView, startGuideline, titleView, topGuideline, tuneEffectButton);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // view, for example one ending in id/tuneEffectButton.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
