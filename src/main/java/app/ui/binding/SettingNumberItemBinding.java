/*
 * Binds the numeric settings list item, which shows a content text and a debug content text beside
 * its title. inflate builds the view tree and checks each required child by id in a fixed order
 * inside one labelled block. The first missing view ends the block early and leads to a
 * NullPointerException naming it. When every view is found, the constructor stores those the
 * binding exposes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbero.app.R;

public final class SettingNumberItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /** The root under the name the adapters read it by. */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View badgeView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView debugContentView;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the root under both rootView and rootLayout, so both names reach the same
   * ConstraintLayout object.
   */
  public SettingNumberItemBinding(@NonNull ConstraintLayout rootView, @NonNull View badgeView,
      @NonNull TextView contentView, @NonNull TextView debugContentView,
      @NonNull View iconBackground, @NonNull View iconBackground2, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.badgeView = badgeView;
    this.contentView = contentView;
    this.debugContentView = debugContentView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets it supply layout parameters for the root, and addView
    // runs only when asked. With a null parent, attachToParent must be false.
    View root = inflater.inflate(R.layout.list_item_setting_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // break missingId skips the return and lands after the block, with id holding the first
    // missing view's id. For example, with badgeView and contentView found but no
    // debugContentView, id is R.id.debugContentView.
    missingId: {
      id = R.id.badgeView;
      View badgeView = ViewBindings.findChildViewById(root, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(root, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.debugContentView;
      TextView debugContentView = ViewBindings.findChildViewById(root, id);
      if (debugContentView == null) {
        break missingId;
      }

      // iconBackground and iconBackground2 are required like the others, so a layout lacking
      // either one makes inflate throw.
      id = R.id.iconBackground;
      View iconBackground = ViewBindings.findChildViewById(root, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.iconBackground2;
      View iconBackground2 = ViewBindings.findChildViewById(root, id);
      if (iconBackground2 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new SettingNumberItemBinding((ConstraintLayout) root, badgeView, contentView,
          debugContentView, iconBackground, iconBackground2, titleView);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // view, for example one ending in id/contentView.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
