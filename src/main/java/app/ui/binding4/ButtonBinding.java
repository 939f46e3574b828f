package app.ui.binding4;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import w1.a_2;

/**
 * The button is itself the root view, so b() returns it directly.
 */
public final class ButtonBinding implements a_2 {
  public final MaterialButton rootView;

  public ButtonBinding(MaterialButton rootView) {
    this.rootView=rootView;
  }

  @Override
  public View b() {
    return rootView;
  }
}
