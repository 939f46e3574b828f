/*
 * Drives the filter settings panel from FilterEvent values on a SliderViewModel receiver. Show
 * hides every child of the settings container, then configures one slider for the chosen setting
 * and attaches the view model's slider listener. It then moves the motion layout to the filter
 * settings scene. Reset detaches that listener from any slider that still holds it and moves back
 * to the filter list scene. Both branches skip the transition when the layout is already in the
 * target scene.
 */
package app.editor;

import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.motion.widget.MotionLayout;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;
import app.ui.binding.EditorBinding;
import app.filter.FilterEvent;
import app.filter.SliderViewModel;
import logging.Logger;
import app.effects2.AdjustSetting;
import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * Applies the filter slider's events.
 */
public final class FilterEventObserver implements Observer {

    public final Object binding;

    public FilterEventObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
                SliderViewModel self = (SliderViewModel) binding;
                FilterEvent event = (FilterEvent) t;
                Objects.requireNonNull(self);
                Objects.requireNonNull(SliderViewModel.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                MotionLayout motionLayout;
                int transitionId;
                if (event instanceof FilterEvent.Show) {
                    EditorBinding editorBinding = self.binding;
                    ViewGroup container = editorBinding.filterSettingsContainer;
                    int nextIndex;
                    // Every child is hidden first, so only the slider chosen below is visible
                    // afterwards. A null child inside the count is treated as out of range and
                    // throws.
                    for (int index = 0; index < container.getChildCount(); index = nextIndex) {
                        nextIndex = index + 1;
                        View child = container.getChildAt(index);
                        if (child == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        child.setVisibility(View.GONE);
                    }
                    FilterEvent.Show show = (FilterEvent.Show) event;
                    FloatSlider slider;
                    // The temperature setting has a slider of its own. Every other filter id uses
                    // the shared filterSlider.
                    if (Intrinsics.areEqual(show.filterId, AdjustSetting.TEMPERATURE.getValue())) {
                        slider = editorBinding.temperatureSlider;
                    } else {
                        slider = editorBinding.filterSlider;
                    }
                    slider.setVisibility(View.VISIBLE);
                    // Range and value are scaled by 100 onto the slider. For example, a range of
                    // -1..1 with value 0.25 sets min -100, max 100 and value 25.
                    float minValue = ((Number) show.setting.range.getStart()).floatValue();
                    float scale = 100;
                    slider.setMinValue(minValue * scale);
                    slider.setMaxValue(((Number) show.setting.range.getEndInclusive()).floatValue() * scale);
                    slider.setValue(show.setting.value * 100.0F);
                    slider.setThumbVisible(true);
                    slider.setScaleDivisionsCount(10);
                    slider.setSliderListener(self.sliderListener);
                    motionLayout = editorBinding.motionLayout;
                    // If the layout already shows the settings scene, the method returns here,
                    // before setTransition, so the transition is not started again.
                    if (motionLayout.getCurrentState() == R.id.scene_filter_settings) {
                        return;
                    }
                    transitionId = R.id.transition_filters_filter_settings;
                } else {
                    // An event that is neither a Show nor the Reset singleton throws
                    // NoWhenBranchMatchedException.
                    if (!Intrinsics.areEqual(event, FilterEvent.Reset.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    EditorBinding editorBinding = self.binding;
                    // A listener is cleared only when it is this view model's own, so a slider
                    // whose listener was replaced keeps the new one.
                    if (Intrinsics.areEqual(editorBinding.filterSlider.getSliderListener(), self.sliderListener)) {
                        editorBinding.filterSlider.setSliderListener(null);
                    }
                    if (Intrinsics.areEqual(editorBinding.temperatureSlider.getSliderListener(), self.sliderListener)) {
                        editorBinding.temperatureSlider.setSliderListener(null);
                    }
                    motionLayout = editorBinding.motionLayout;
                    if (motionLayout.getCurrentState() == R.id.scene_filters) {
                        return;
                    }
                    transitionId = R.id.transition_filter_settings_filters;
                }
                // Shared tail for both branches: set the chosen transition and run it to its end
                // state.
                motionLayout.setTransition(transitionId);
                motionLayout.transitionToEnd();
                return;
    }
}
