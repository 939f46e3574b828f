/*
 * Given a ConfigBuilder, fills it with a watermark event. The event gets a state property from the
 * enabled flag and the appearance value, then takes the results of Analytics.appsFlyer on a
 * ScopedBuilder built from them.
 */
package app.analytics;

import analytics4.Event;
import app.analytics.AnalyticsEvents.WatermarkAppearance;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

public final class WatermarkEvent extends Lambda implements Function1 {

    public final boolean enabled;
    public final WatermarkAppearance appearance;


    public WatermarkEvent(boolean enabled, WatermarkAppearance appearance) {
        super(1);

        this.enabled = enabled;
        this.appearance = appearance;
    }

    @Override
    public Object invoke(Object eventKey) {
        ConfigBuilder putPairs = (ConfigBuilder) eventKey;

        putPairs.key = "watermark";
        // The flag becomes text: true gives "turned_on" and false gives "turned_off"; appearance
        // is passed through unchanged.
        putPairs.putPairs(new Pair<String, String>("state", this.enabled ? "turned_on" : "turned_off"), new Pair<>("appearance", this.appearance));
        ScopedBuilder other2 = new ScopedBuilder(new Event(putPairs.key, putPairs.properties, putPairs.extras));

        Analytics.appsFlyer(other2);
        // Stores the results on the caller's builder so that the dispatched mapping carries them.
        putPairs.results = other2.results;

        return Unit.INSTANCE;
    }
}
