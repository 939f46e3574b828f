/*
 * Wraps either of two dialog layouts behind one binding. Each constructor sets layoutType to 0 or
 * 1 and fills the shared fields with that layout's views. Fields whose view class differs between
 * the two layouts are typed Object, so a reader has to cast them to the class that layoutType
 * implies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class InputDialogBinding implements ViewBinding {
  // Which of the two layouts this binding wraps.
  public final int layoutType;

  @NonNull
  public final Object rootView;

  /**
   * An ImageView in layout 0 and a ShapeableImageView in layout 1; in layout 1 avatar holds the
   * same view.
   */
  @NonNull
  public final Object previewView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * An EditText in layout 0 but a MaterialButton in layout 1, hence Object.
   */
  @NonNull
  public final Object inputField;

  /**
   * A TextView in layout 0 but a Group in layout 1.
   */
  @NonNull
  public final Object hintView;

  /** The story author row's names for the layout-1 views (null in layout 0). */
  public final Object actionButton;
  public final Object authorGroup;
  public final TextView authorName;
  public final ImageView storeIcon;
  public final Object avatar;

  public InputDialogBinding(@NonNull View rootView, @NonNull ImageView iconView,
      @NonNull ImageView previewView, @NonNull TextView titleView, @NonNull EditText inputField,
      @NonNull TextView hintView, @NonNull TextView secondaryText) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.iconView = iconView;
    this.previewView = previewView;
    this.titleView = titleView;
    this.inputField = inputField;
    this.hintView = hintView;
    this.actionButton = null;
    this.authorGroup = null;
    this.authorName = null;
    this.storeIcon = null;
    this.avatar = null;
  }

  /**
   * Layout 1 stores several views twice, once in the shared fields and once under the author-row
   * names. For example, the close button is both iconView and storeIcon, and the MaterialButton is
   * both inputField and actionButton.
   */
  public InputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView previewView, @NonNull Group hintView,
      @NonNull TextView titleView, @NonNull Guideline row, @NonNull MaterialButton inputField,
      @NonNull ImageView closeButton) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.previewView = previewView;
    this.iconView = closeButton;
    this.titleView = titleView;
    this.inputField = inputField;
    this.hintView = hintView;
    this.actionButton = inputField;
    this.authorGroup = hintView;
    this.authorName = titleView;
    this.storeIcon = closeButton;
    this.avatar = previewView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return the same object. The cast in the default branch holds because only the
    // layout-1 constructor sets 1, and it takes a ConstraintLayout.
    switch (layoutType) {
      case 0:
        return (View) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
