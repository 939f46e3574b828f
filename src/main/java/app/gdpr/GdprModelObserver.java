/*
 * Applies each consent screen model to the view's binding. The start button's visibility and
 * enabled state, the loading button and the debug settings image each follow one model flag.
 */
package app.gdpr;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import com.velbero.app.feature.gdpr.ui.GdprView;
import app.playerlayout.PlayerLayoutBinding;

import java.util.Objects;

// Shows each model of the consent screen on its view.
public final class GdprModelObserver implements Observer<Object> {
    public final Object target;

    public GdprModelObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int goneVisibility = 8;
                    GdprView view = (GdprView) target;
                    GdprModel model = (GdprModel) value;
                    Objects.requireNonNull(view);
                    Objects.requireNonNull(GdprView.logger);
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int callerStackDepth = Logger2.callerStackDepth;
                    PlayerLayoutBinding binding = view.binding;
                    // 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE. A hidden start button is
                    // INVISIBLE and keeps its space, while the loading button and debug image use
                    // GONE and collapse.
                    binding.button.setVisibility(!model.startButtonVisible ? 4 : 0);
                    binding.button.setEnabled(model.startButtonEnabled);
                    binding.materialButton.setVisibility(model.loadingButtonVisible ? 0 : 8);
                    binding.imageView.setVisibility(model.debugSettingButtonVisible ? 0 : goneVisibility);
                    return;
    }
}
