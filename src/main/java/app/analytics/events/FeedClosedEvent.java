/*
 * Fills a ConfigBuilder with a "feed_closed" event carrying the viewed-post count, the total post
 * count and a duration, then has Analytics track a scoped copy and stores its scopes on the
 * builder.
 */
package app.analytics.events;

import tracking.Analytics;
import analytics4.Event;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedClosedEvent extends Lambda implements Function1 {
    public final int countViewedPosts;
    public final int countAllPosts;
    public final long duration;

    /**
     * Values are captured once here, so every invoke of this instance records the same counts.
     */
    public FeedClosedEvent(int i, int i2, long j) {
        super(1);
        this.countViewedPosts = i;
        this.countAllPosts = i2;
        this.duration = j;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "feed_closed";
        builder.putPairs(new Pair[]{
                new Pair<>("count_viewed_posts", Integer.valueOf(this.countViewedPosts)),
                new Pair<>("count_all_posts", Integer.valueOf(this.countAllPosts)),
                new Pair<>("duration", Long.valueOf(this.duration))
        });
        // Built after the pairs are added, so the tracked Event includes all three values.
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scoped);
        builder.scopes = scoped.scopes;
        return Unit.INSTANCE;
    }
}
