/*
 * Binds the collection list item layout. inflate builds the view tree, looks up each required
 * child by id in a fixed order and passes the results to the constructor, whose fields the
 * adapters then read. Every lookup sits inside one labelled block, and the first lookup that finds
 * nothing leaves the block early. The code after the block turns the recorded id into a resource
 * name and throws a NullPointerException. As a result, inflate returns a binding only when every
 * looked-up view was found.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbero.app.R;

public final class CollectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /** The root under the name the adapters read it by. */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View badgeView;

  @NonNull
  public final Group backgroundGroup;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final ImageView newLabel;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the root under both rootView and rootLayout, so both names reach the same
   * ConstraintLayout object.
   */
  public CollectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull View badgeView,
      @NonNull View bg1, @NonNull View bg2, @NonNull Group backgroundGroup,
      @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline,
      @NonNull View gradientView, @NonNull View iconBackground, @NonNull ImageView iconView,
      @NonNull ImageView nameIcon, @NonNull ImageView newLabel, @NonNull Guideline startGuideline,
      @NonNull TextView titleView, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.badgeView = badgeView;
    this.backgroundGroup = backgroundGroup;
    this.gradientView = gradientView;
    this.iconView = iconView;
    this.nameIcon = nameIcon;
    this.newLabel = newLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets it supply layout parameters for the root, and the view
    // is added by hand below only when asked. With a null parent, attachToParent must be false,
    // since addView is called on parent.
    View root = inflater.inflate(R.layout.list_item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // break missingId jumps past the return to the code after the block, so that code runs only
    // when a lookup failed. id then holds the first missing view's id, for example R.id.bg2 if
    // badgeView and bg1 were found but bg2 was not.
    missingId: {
      id = R.id.badgeView;
      View badgeView = ViewBindings.findChildViewById(root, id);
      if (badgeView == null) {
        break missingId;
      }

      // bg1, bg2, the guidelines and iconBackground are checked like the others, so a layout
      // lacking any of them makes inflate throw.
      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(root, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(root, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bgGroup;
      // findChildViewById is generic, so its result is cast to Group on assignment. A view with
      // this id but of another class fails with ClassCastException here rather than giving null.
      Group backgroundGroup = ViewBindings.findChildViewById(root, id);
      if (backgroundGroup == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(root, id);
      if (bottomGuideline == null) {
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

      id = R.id.nameIcon;
      ImageView nameIcon = ViewBindings.findChildViewById(root, id);
      if (nameIcon == null) {
        break missingId;
      }

      id = R.id.newLabel;
      ImageView newLabel = ViewBindings.findChildViewById(root, id);
      if (newLabel == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new CollectionItemBinding((ConstraintLayout) root, badgeView, bg1, bg2,
          backgroundGroup, bottomGuideline, endGuideline, gradientView, iconBackground, iconView,
          nameIcon, newLabel, startGuideline, titleView, topGuideline);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // view, for example one ending in id/titleView.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
