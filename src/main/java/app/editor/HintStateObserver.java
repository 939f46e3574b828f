/*
 * Observer that shows or hides the editor's hint from a UiState. Show resolves its message with
 * the root view's context, makes the text and its background visible, and animates the text
 * sliding in. Empty hides both views. Any other state leaves the views as they are.
 */
package app.editor;

import android.view.View;
import app.feature.support.DampedCosineInterpolator;
import app.ui.binding.EditorBinding;
import app.state.StateHolder;
import app.state.UiState;
import logging.Logger;
import java.util.Objects;
import androidx.lifecycle.Observer;

/**
 * Shows or hides the editor's hint text.
 */
public final class HintStateObserver implements Observer {

    public final Object binding;

    public HintStateObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
                StateHolder self = (StateHolder) binding;
                UiState state = (UiState) t;
                Objects.requireNonNull(self);
                Objects.requireNonNull(StateHolder.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (state instanceof UiState.Show) {
                    EditorBinding editorBinding = self.binding;
                    editorBinding.hintText.setText(((UiState.Show) state).message.resolve(editorBinding.getRoot().getContext()));
                    editorBinding.hintText.setVisibility(View.VISIBLE);
                    editorBinding.hintBackground.setVisibility(View.VISIBLE);
                    // Only the text view is animated, while the background appears at once.
                    View title = editorBinding.hintText;
                    // The hint slides in from 30 px to 0 over 350 ms after a 50 ms delay, with a
                    // damped cosine curve.
                    title.setTranslationX(30.0F);
                    // A ViewPropertyAnimator starts by itself on the next frame, so no start()
                    // call is needed, and the offset set just above is its starting point.
                    title.animate().translationX(0.0F).setInterpolator(new DampedCosineInterpolator(0.0F, 0.0F, 3)).setDuration(350L)
                            .setStartDelay(50L);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(state, UiState.Empty.INSTANCE)) {
                    EditorBinding editorBinding = self.binding;
                    // GONE is used rather than INVISIBLE, so the hint takes no layout space while
                    // it is empty.
                    editorBinding.hintText.setVisibility(View.GONE);
                    editorBinding.hintBackground.setVisibility(View.GONE);
                }
                return;
    }
}
