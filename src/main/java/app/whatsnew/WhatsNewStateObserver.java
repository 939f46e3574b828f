/*
 * Renders each WhatsNewModel on the target WhatsNewView's binding. The button text is resolved
 * against the binding's context and the page indicator is shown or removed. The button is white on
 * the secondary colour when highlighted, and black on white otherwise. The target and each emitted
 * value are cast, so the observer only works when registered with a WhatsNewView and fed
 * WhatsNewModel values.
 */
package app.whatsnew;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.google.android.material.color.MaterialColors;
import com.velbero.app.R;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;

import app.ui.binding3.ActivityBinding;
import app.util.ViewHelper;

// Shows each state of the what's-new screen on its view: the button's title and colours, and the page indicator.
public final class WhatsNewStateObserver implements Observer<Object> {
    public final Object target;

    public WhatsNewStateObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg) {
                int visible = 0;
                WhatsNewView view = (WhatsNewView) target;
                WhatsNewModel model = (WhatsNewModel) arg;
                ActivityBinding binding = view.binding;
                binding.button.setText(model.buttonText.resolve(ViewHelper.getContext(binding)));
                // 8 is View.GONE and 0 is View.VISIBLE, so a hidden indicator also gives up its
                // layout space.
                binding.indicator.setVisibility(!model.indicatorVisible ? 8 : visible);
                Button button;
                int backgroundColor;
                if (model.highlighted) {
                    binding.button.setTextColor(ViewHelper.getContext(binding).getColor(R.color.white));
                    button = binding.button;
                    backgroundColor = MaterialColors.getColor(button, R.attr.colorSecondary);
                } else {
                    binding.button.setTextColor(ViewHelper.getContext(binding).getColor(R.color.black));
                    button = binding.button;
                    backgroundColor = ViewHelper.getContext(binding).getColor(R.color.white);
                }
                button.setBackgroundColor(backgroundColor);
                return;
    }
}
