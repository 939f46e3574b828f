/*
 * Base for slider-driven controls: subclasses supply the range, the step count and the
 * float-to-item conversion, and the slider callbacks here turn the slider's value into an item for
 * the listener.
 */
package editor.controls;

import app.effects2.Setting;

import slider.AbstractSlider;

public abstract class ControlBase<T extends Setting<?>> implements Control<T, Float>, AbstractSlider.SliderListener {
    public final ControlListener listener;

    public abstract float getMinValue();
    public abstract float getMaxValue();
    public abstract int getStepCount();

    @Override
    public void onValueChanged(AbstractSlider slider, Comparable newValue, boolean fromUser) {
        float floatValue = ((Number) newValue).floatValue();
        // Only user drags are reported, through onValueStarted; changes made in code, such as the
        // setValue below, are ignored.
        if (fromUser) {
            T newItem = this.toItem(floatValue);
            this.listener.onValueStarted(newItem);
        }

    }

    @Override
    public void onStopTracking(AbstractSlider slider) {
        T newItem = this.toItem((Float) slider.getValue());
        // Writing back toValue of the new item snaps the slider to the value the item actually
        // holds after any rounding or clamping.
        slider.setValue((Comparable) this.toValue(newItem));
        this.listener.onValueChanged(newItem);
    }

    @Override
    public void onStartTracking(AbstractSlider slider) {
        T newItem = this.toItem((Float) slider.getValue());
        this.listener.onValueCommitted(newItem);
    }

    public ControlBase(ControlListener listener) {
        this.listener = listener;
    }
}
