/*
 * Animator callback that completes hiding the text input view after text entry. When the animation
 * ends it hides the view, restores full alpha, drops focus, hides the keyboard and hands the
 * stored text to the listener's onDone.
 */
package app.editor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.EditText;

import com.velbero.app.feature.editor.ui.widget.TextInputView;

import util.CoroutineScopes;

public final class TextInputHideListener extends AnimatorListenerAdapter {

    public final TextInputView view;
    /**
     * Text captured when the hide began, delivered unchanged to onDone.
     */
    public final String text;

    public TextInputHideListener(TextInputView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        view.setAlpha(1.0f);
        EditText edittext = (EditText) view.binding.inputField;
        edittext.clearFocus();
        CoroutineScopes.hideKeyboard(edittext);
        TextInputView.TextInputListener listener = view.getListener();
        if (listener != null) {
            listener.onDone(text);
        }
    }
}
