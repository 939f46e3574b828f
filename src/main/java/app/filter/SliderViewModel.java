/*
 * Turns slider callbacks into SliderEvent values and posts them on one LiveData stream. The
 * listener posts StartTrackingTouch and StopTrackingTouch with the slider's current value, and
 * posts ValueChanged only for user-driven changes. Each value is divided by 100, so a reading of
 * 35 becomes 0.35. The events are value objects compared with Float.compare. mutableEvents and
 * events are one object, the first typed for posting and the second for observers.
 */
package app.filter;


import androidx.lifecycle.LiveData;

import app.domain.StringBuilders;

import app.logger.Logger2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.base.ObserverWrappingLiveData;

import app.ui.binding.EditorBinding;

import kotlin.jvm.internal.Intrinsics;

import slider.AbstractSlider;
import slider.AbstractSlider.SliderListener;

public final class SliderViewModel {
	public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
	/** The companion (its logger) the editor fragment reads while it wires the panels. */
	public static final Object Companion = logger;

	// Events triggered when user interacts with the slider.
	public abstract static class SliderEvent {

		public SliderEvent(DefaultConstructorMarker ignored) {}

		public SliderEvent() {}

		public static final class StartTrackingTouch extends SliderEvent {
			// Normalized slider value.
			public final float value;

			public StartTrackingTouch(float value) {
				super(null);
				this.value = value;
			}

			@Override
			public boolean equals(Object other) {
				if (this == other) {
					return true;
				}
				if (!(other instanceof StartTrackingTouch)) {
					return false;
				}
				// Float.compare makes NaN values equal and keeps 0.0F and -0.0F distinct.
				return Float.compare(this.value, ((StartTrackingTouch) other).value) == 0;
			}

			@Override
			public int hashCode() {
				return Float.hashCode(this.value);
			}

			@Override
			public String toString() {
				StringBuilder a = new StringBuilder("StartTrackingTouch(value=");
				return StringBuilders.appendAndBuild(a, this.value, ')');
			}
		}

		public static final class StopTrackingTouch extends SliderEvent {
			// Normalized slider value.
			public final float value;

			public StopTrackingTouch(float value) {
				super(null);
				this.value = value;
			}

			@Override
			public boolean equals(Object obj) {
				if (this == obj) {
					return true;
				}
				if (!(obj instanceof StopTrackingTouch)) {
					return false;
				}
				return Float.compare(this.value, ((StopTrackingTouch) obj).value) == 0;
			}

			@Override
			public int hashCode() {
				return Float.hashCode(this.value);
			}

			@Override
			public String toString() {
				StringBuilder a = new StringBuilder("StopTrackingTouch(value=");
				return StringBuilders.appendAndBuild(a, this.value, ')');
			}
		}

		/**
		 * Unlike the tracking events, this is created only for user-initiated value changes.
		 */
		public static final class ValueChanged
				extends SliderEvent {
			public final float value;

			public ValueChanged(float value) {
				super(null);
				this.value = value;
			}

			@Override
			public boolean equals(Object obj) {
				if (this == obj) {
					return true;
				}
				if (!(obj instanceof ValueChanged)) {
					return false;
				}
				return Float.compare(this.value, ((ValueChanged) obj).value) == 0;
			}

			@Override
			public int hashCode() {
				return Float.hashCode(this.value);
			}

			@Override
			public String toString() {
				StringBuilder a = new StringBuilder("ValueChanged(value=");
				return StringBuilders.appendAndBuild(a, this.value, ')');
			}
		}
	}

	/**
	 * dataSource and binding are assigned the same EditorBinding in the constructor, so both names
	 * refer to one object.
	 */
	public final EditorBinding dataSource;
	/** dataSource under the name the editor fragment's slider observers read. */
	public final EditorBinding binding;
	public final LiveData<SliderEvent> events;
	/**
	 * Writable view of the event stream; events is the same instance, so observers of events see
	 * every setValue made here.
	 */
	public final ObserverWrappingLiveData<SliderEvent> mutableEvents;
	public final SliderListener sliderListener;

	public SliderViewModel(EditorBinding dataSource) {
		this.dataSource = dataSource;
		this.binding = dataSource;
		// Slider values are reported in the range 0..100 and normalized here.
		this.sliderListener = new SliderListener() {
			@Override
			public void onStopTracking(AbstractSlider slider) {
				// getValue is cast to Number, so a slider with a non-numeric value throws
				// ClassCastException; a slider value of 100 becomes 1.0F.
				SliderViewModel.this.mutableEvents.setValue(
						new SliderEvent.StopTrackingTouch(((Number) slider.getValue()).floatValue() / 100.0F));
			}

			@Override
			public void onStartTracking(AbstractSlider slider) {
				SliderViewModel.this.mutableEvents.setValue(
						new SliderEvent.StartTrackingTouch(((Number) slider.getValue()).floatValue() / 100.0F));
			}

			@Override
			public void onValueChanged(AbstractSlider slider, Comparable value, boolean fromUser) {
				float floatValue = ((Number) value).floatValue();
				// Changes set from code (fromUser false) post nothing, so only user drags produce
				// ValueChanged; this path divides the callback's value argument, not
				// slider.getValue().
				if (fromUser) {
					SliderViewModel.this.mutableEvents.setValue(new SliderEvent.ValueChanged(floatValue / 100.0F));
				}
			}
		};

		ObserverWrappingLiveData<SliderEvent> ownableData = new ObserverWrappingLiveData<>(null, 1);
		this.mutableEvents = ownableData;
		this.events = ownableData;
	}
}
