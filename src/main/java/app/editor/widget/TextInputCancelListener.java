/*
 * Animator callback that completes closing the text input view. When the animation ends it hides
 * the view, restores full alpha for the next showing, drops focus, hides the keyboard and calls
 * the listener's onClose.
 */
package app.editor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.EditText;

import com.velbero.app.feature.editor.ui.widget.TextInputView;

import util.CoroutineScopes;

public final class TextInputCancelListener extends AnimatorListenerAdapter {

    public final TextInputView view;

    public TextInputCancelListener(TextInputView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        // Alpha is reset after hiding so that a later show starts fully opaque.
        view.setAlpha(1.0f);
        EditText edittext = (EditText) view.binding.inputField;
        edittext.clearFocus();
        CoroutineScopes.hideKeyboard(edittext);
        TextInputView.TextInputListener listener = view.getListener();
        if (listener != null) {
            listener.onClose();
        }
    }
}
