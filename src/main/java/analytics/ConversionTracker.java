/*
 * Defines an adjustable conversion tracker that can also register library conversion listeners,
 * keyed by a single option named "appsflyer".
 */
package analytics;

import com.appsflyer.AppsFlyerConversionListener;

import app.controls.Adjustable;
import app.controls.OptionBase;

public interface ConversionTracker extends Adjustable {

	int initialFlag = initialFlagValue();

	void addConversionListener(AppsFlyerConversionListener listener);

	final class AppsFlyerKey extends OptionBase<ConversionTracker> {
		public static final AppsFlyerKey INSTANCE = new AppsFlyerKey();

		public AppsFlyerKey() {
			super("appsflyer");
		}
	}

	static int initialFlagValue() {
		// Always 0, so initialFlag is 0.
		return 0;
	}
}
