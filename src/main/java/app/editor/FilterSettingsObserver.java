/*
 * Observer that renders a FilterSettingsModel through the slider view model. It resolves the
 * model's title against the root layout's context into the value label. It then resets the
 * contrast slider to a 0..100 scale at the model's value, with the thumb shown and ten scale
 * divisions.
 */
package app.editor;

import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;
import app.ui.binding.EditorBinding;
import java.util.Objects;
import app.logger.Logger2;
import app.filter.FilterSettingsModel;
import app.filter.SliderViewModel;
import androidx.lifecycle.Observer;

/**
 * Shows the selected filter's strength on the slider.
 */
public final class FilterSettingsObserver implements Observer {

    public final Object receiver;

    public FilterSettingsObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                SliderViewModel sliderViewModel = (SliderViewModel) this.receiver;
                FilterSettingsModel filterSettingsModel = (FilterSettingsModel) obj;
                // A null view model throws NullPointerException here, before the label or the
                // slider changes.
                Objects.requireNonNull(sliderViewModel);
                Objects.requireNonNull(SliderViewModel.logger);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                EditorBinding editorBinding = sliderViewModel.binding;
                editorBinding.valueLabel.setText(filterSettingsModel.title.resolve(editorBinding.rootLayout.getContext()));
                // Each change resets the slider's range and value, so a value set by dragging is
                // overwritten by the next model.
                FloatSlider floatSlider = sliderViewModel.binding.contrastSlider;
                floatSlider.setMinValue(0.0f);
                floatSlider.setMaxValue(100.0f);
                // The slider spans 0..100, so a model value of 0.35 shows as 35.
                floatSlider.setValue(filterSettingsModel.value * 100.0f);
                floatSlider.setThumbVisible(true);
                floatSlider.setScaleDivisionsCount(10);
                return;
    }
}
