/*
 * Animator callback that makes an EditorButtonsView's mask button visible as soon as its animation
 * starts. Every other animation event keeps the adapter's empty default.
 */
package app.editor.options;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velbero.app.feature.editor.ui.editoroptions.EditorButtonsView;

public final class MaskButtonAnimatorListener extends AnimatorListenerAdapter {

    public final EditorButtonsView buttonsView;

    public MaskButtonAnimatorListener(EditorButtonsView editorButtonsView) {
        this.buttonsView = editorButtonsView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.buttonsView.getMaskButton().setVisibility(android.view.View.VISIBLE);
    }
}
