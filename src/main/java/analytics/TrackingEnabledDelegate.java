/*
 * Observable Boolean holder that AppsFlyerTracker uses for its availability flag; it stores each
 * value set and then runs afterChange.
 */
package analytics;

import kotlin.reflect.KProperty;

import app.logger.Logger2;

import java.util.Objects;

import kotlin.properties.ObservableProperty;

public final class TrackingEnabledDelegate extends ObservableProperty {
	/**
	 * Both values are cast to Boolean, so a null or non-Boolean value throws here.
	 */
	@Override
	public void afterChange(KProperty property, Object oldValue, Object newValue) {
		((Boolean) newValue).booleanValue();
		((Boolean) oldValue).booleanValue();
		Objects.requireNonNull(AppsFlyerTracker.logger);
		Logger2.Companion companion = Logger2.companion;
		int logLevel = Logger2.logLevel;
	}

	public TrackingEnabledDelegate(Object initialValue) {
		super(initialValue);
	}
}
