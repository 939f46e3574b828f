/*
 * Adapts the AppsFlyer library to the ConversionTracker contract under the option key "appsflyer".
 * It keeps two separate switches. Availability lives in an observable delegate that starts true,
 * while enabled maps onto the library's stopped state. Events reach the library only when
 * Checks.isEffectApplicable accepts them, and user properties and user ids are ignored.
 */
package analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import kotlin.reflect.KProperty;

import app.logger.Logger2;
import analytics4.Event;
import analytics4.UserProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;

import java.util.Objects;

public final class AppsFlyerTracker implements ConversionTracker {

	public final Context context;
	public final AppsFlyerLib appsFlyer;
	/**
	 * Backs isAvailable and setAvailable, so each write runs TrackingEnabledDelegate.afterChange.
	 */
	public final ReadWriteProperty trackingDelegate = new TrackingEnabledDelegate(Boolean.valueOf(true));
	/**
	 * Holds the single isTrackingEnabled property reference that keys the delegate; the static
	 * block below builds it.
	 */
	public static final KProperty<Object>[] properties;

	@Override
	public Holder<?> getOption() {
		return ConversionTracker.AppsFlyerKey.INSTANCE;
	}

	@Override
	public boolean isAvailable() {
		return ((Boolean) trackingDelegate.getValue(this, properties[0])).booleanValue();
	}

	@Override
	public void setAvailable(boolean available) {
		trackingDelegate.setValue(this, properties[0], available);
	}

	@Override
	public void setUserProperty(UserProperty userProperty) {
	}

	@Override
	public void sendEvent(Event event) {
		if (Checks.isEffectApplicable(this, event)) {
			Objects.requireNonNull(logger);
			Logger2.Companion companion = Logger2.companion;
			int logLevel = Logger2.logLevel;
			// Forwards the event name and properties unchanged, using the context given to the
			// constructor.
			appsFlyer.logEvent(context, event.name, event.properties);
		}
	}

	@Override
	public boolean isEnabled() {
		// Enabled is the inverse of stopped, so a stopped library reports false.
		return appsFlyer.isStopped() == false;
	}

	@Override
	public void setEnabled(boolean value) {
		// The flag is inverted: setEnabled(false) calls stop(true) and setEnabled(true) calls
		// stop(false).
		appsFlyer.stop(!value, context);
	}

	@Override
	public void setUserId(String label) {
	}

	@Override
	public void addConversionListener(AppsFlyerConversionListener listener) {
		Objects.requireNonNull(logger);
		Logger2.Companion companion = Logger2.companion;
		int logLevel = Logger2.logLevel;
		appsFlyer.registerConversionListener(context, listener);
	}

	public AppsFlyerTracker(Context context, AppsFlyerLib appsFlyer) {
		this.context = context;
		this.appsFlyer = appsFlyer;
	}

	static {
		KProperty[] kProperties = new KProperty[1];
		MutablePropertyReference1Impl isTrackingEnabled = new MutablePropertyReference1Impl(AppsFlyerTracker.class, "isTrackingEnabled", "isTrackingEnabled()Z", 0);
		kProperties[0] = Reflection.mutableProperty1(isTrackingEnabled);
		properties = kProperties;
	}

	public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
}
