/*
 * Holds a horizontal row of buttons as a ViewBinding, keeping the LinearLayout passed to its
 * constructor so that getRoot can hand that row back to whoever places it on screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull MaterialButton secondButton, @NonNull LinearLayout container,
      @NonNull MaterialButton thirdButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
