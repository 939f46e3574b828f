/*
 * Function object that, given a ConfigBuilder, records an expected_propagation_fps event. Its
 * single fps property is the float rounded to two decimals and stored as text.
 */
package app.analytics;

import analytics4.Event;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

import java.util.Arrays;
import java.util.Locale;

public final class ExpectedPropagationFpsEvent extends Lambda implements Function1 {

    public final float fps;

    public ExpectedPropagationFpsEvent(float fps) {
        super(1);
        this.fps = fps;
    }

    @Override
    public Object invoke(Object eventKey) {
        ConfigBuilder putPairs = (ConfigBuilder) eventKey;

        putPairs.key = "expected_propagation_fps";
        Pair[] pairArr = new Pair[1];
        // Locale.US keeps a dot as the decimal separator on any device; for example, 29.97f gives
        // "29.97" and 30f gives "30.00".
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(this.fps)}, 1));
        pairArr[0] = new Pair<>("fps", format);
        putPairs.putPairs(pairArr);
        ScopedBuilder other$iv = new ScopedBuilder(new Event(putPairs.key, putPairs.properties, putPairs.extras));

        Analytics.appsFlyer(other$iv);
        // Hands the ScopedBuilder's results back to the caller's builder, which the logger then
        // dispatches.
        putPairs.results = other$iv.results;

        return Unit.INSTANCE;
    }
}
