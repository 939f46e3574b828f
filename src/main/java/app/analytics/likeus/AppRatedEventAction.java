/*
 * Builds the "like_us_app_rated" analytics event as a one-argument callback. The source, share
 * option and rating are captured at construction. Invoking it with a ConfigBuilder sets the
 * builder's key and three properties, runs an Event made from them through Analytics.process, and
 * copies the processed results back onto that builder. LikeUsTracker hands an instance to
 * ShareEventFactory.buildEvent.
 */
package app.analytics.likeus;

import analytics4.Event;

import app.menu.MenuCallback;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracking.Analytics;

public final class AppRatedEventAction extends Lambda<Unit> implements Function1<ConfigBuilder, Unit> {
    public final MenuCallback.Destination source;
    public final MenuCallback.ShareOption type;
    public final int ratings;

    public AppRatedEventAction(MenuCallback.Destination source, MenuCallback.ShareOption type, int ratings) {
        // Arity 1 matches Function1, whose single argument is the builder.
        super(1);
        this.source = source;
        this.type = type;
        this.ratings = ratings;
    }

    @Override
    public Unit invoke(ConfigBuilder ConfigBuilder) {
        ConfigBuilder.key = "like_us_app_rated";
        Pair[] pairArr = new Pair[3];
        MenuCallback.Destination destination = this.source;
        pairArr[0] = new Pair("source", destination);
        MenuCallback.ShareOption shareOption = this.type;
        pairArr[1] = new Pair("type", shareOption);
        Integer valueOf = Integer.valueOf(this.ratings);
        pairArr[2] = new Pair("ratings", valueOf);
        // Must run before the Event is built, so the three pairs are in place when the Event is
        // made from the builder's fields.
        ConfigBuilder.putPairs(pairArr);
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(ConfigBuilder.key, ConfigBuilder.properties, ConfigBuilder.extras));
        Analytics.process(scopedBuilder);
        ConfigBuilder.results = scopedBuilder.results;
        return Unit.INSTANCE;
    }
}
