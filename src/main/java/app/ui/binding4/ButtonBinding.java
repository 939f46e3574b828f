/*
 * Wraps a single MaterialButton as a view binding whose root view is that same button, returned by
 * getRoot.
 */
package app.ui.binding4;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
  public final MaterialButton rootView;

  public ButtonBinding(MaterialButton rootView) {
    this.rootView=rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
