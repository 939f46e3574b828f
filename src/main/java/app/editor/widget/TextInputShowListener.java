/*
 * Animator callback for showing the text input view. When the animation starts it slides the input
 * field back to its resting vertical position over 300 ms. When the animation ends it focuses the
 * field and asks the input method to show the soft keyboard.
 */
package app.editor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velbero.app.feature.editor.ui.widget.TextInputView;

import app.logger.Logger2;

import java.util.Objects;

public final class TextInputShowListener extends AnimatorListenerAdapter {

    public final TextInputView view;

    public TextInputShowListener(TextInputView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Objects.requireNonNull(TextInputView.textKey);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        EditText edittext = (EditText) view.binding.inputField;
        edittext.requestFocus();
        InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // choose not to show the keyboard.
        imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The slide is only configured here, because a ViewPropertyAnimator starts on its own. A
     * translationY of 0 returns the field to its laid-out position.
     */
    @Override
    public void onAnimationStart(
            Animator animation,
            boolean isReverse
    ) {
        ((EditText) view.binding.inputField).animate().translationY(0.0f).setDuration(300L).setInterpolator(new AccelerateInterpolator());
    }
}
