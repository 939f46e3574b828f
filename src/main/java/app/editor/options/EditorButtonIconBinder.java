/*
 * Turns a loaded Lottie composition into the mask button's animated icon. onResult puts the
 * composition on the buttons view's animator, shifts it up 4 dp, and scales it to 90%. It then
 * sets the animator as the icon with -16 dp padding and attaches a MaskButtonAnimatorListener,
 * which shows the button when playback starts.
 */
package app.editor.options;

import ui.decoration.TransformableView;
import app.gl2.GlUtilsKt;

import com.velbero.app.feature.editor.ui.editoroptions.EditorButtonsView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class EditorButtonIconBinder implements LottieListener {
    public final EditorButtonsView buttonsView;

    public EditorButtonIconBinder(EditorButtonsView editorButtonsView) {
        this.buttonsView = editorButtonsView;
    }

    @Override
    public final void onResult(Object result) {
        EditorButtonsView editorButtonsView = buttonsView;
        // Only a LottieComposition result is expected here; any other result type throws
        // ClassCastException.
        LottieComposition composition = (LottieComposition) result;
        TransformableView transformableView = editorButtonsView.animator;
        transformableView.setComposition(composition);
        float offsetY = GlUtilsKt.dpToPx(-4, editorButtonsView.getContext());
        transformableView.translateX = 0.0f;
        transformableView.translateY = offsetY;
        transformableView.scaleX = 0.9f;
        transformableView.scaleY = 0.9f;
        editorButtonsView.maskButton.setIcon(transformableView);
        editorButtonsView.maskButton.setIconPadding(GlUtilsKt.dpToPx(-16, editorButtonsView.getContext()));
        transformableView.addAnimatorListener(new MaskButtonAnimatorListener(editorButtonsView));
    }
}
