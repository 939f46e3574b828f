/*
 * Binds a settings list item that may come from either of two layouts, marked by layoutType.
 * inflate builds layout 0 from list_item_setting, checking each required child in turn and
 * throwing with the missing view's resource name. Layout 1 is built only through its own
 * constructor. iconBackground and iconBackground2 are typed Object because layout 1 fills them
 * with a Group and an ImageView rather than plain views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbero.app.R;

public final class SettingItemBinding implements ViewBinding {
  // Which of the two layouts this binding wraps.
  public final int layoutType;

  @NonNull
  public final ConstraintLayout rootView;
  /** The root under the name the adapters read it by. */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View badgeView;

  @NonNull
  public final Object iconBackground;

  @NonNull
  public final Object iconBackground2;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  public SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull View badgeView,
      @NonNull View iconBackground, @NonNull View iconBackground2, @NonNull ImageView iconView,
      @NonNull TextView titleView) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.badgeView = badgeView;
    this.iconBackground = iconBackground;
    this.iconBackground2 = iconBackground2;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  /**
   * Takes its parameters in a different order from layout 0, with titleView right after the root.
   * It fills the same root pair, so getRoot needs no cast for either layout.
   */
  public SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull Group contentGroup, @NonNull View badgeView, @NonNull ImageView iconView,
      @NonNull ImageView secondIconView) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.titleView = titleView;
    this.iconBackground = contentGroup;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.iconBackground2 = secondIconView;
  }

  /**
   * Both branches return rootView, so the result is the same root whatever layoutType holds.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout in both cases, so getRoot and getRootLayout always give the same
    // object.
    switch (layoutType) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets it supply layout parameters for the root, and addView
    // runs only when asked. With a null parent, attachToParent must be false.
    View root = inflater.inflate(R.layout.list_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // break missingId skips the return and lands after the block, with id holding the first
    // missing view's id. For example, a layout with badgeView but no iconBackground leaves id as
    // R.id.iconBackground.
    missingId: {
      id = R.id.badgeView;
      View badgeView = ViewBindings.findChildViewById(root, id);
      if (badgeView == null) {
        break missingId;
      }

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

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      // Always builds layout 0, and the cast requires the layout's root element to be a
      // ConstraintLayout, or ClassCastException is thrown here.
      return new SettingItemBinding((ConstraintLayout) root, badgeView, iconBackground,
          iconBackground2, iconView, titleView);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // view, for example one ending in id/iconView.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
