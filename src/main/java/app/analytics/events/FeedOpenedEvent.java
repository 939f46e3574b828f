/*
 * Fills a ConfigBuilder with a "feed_opened" event holding the total post count and the feed
 * locale, has Analytics track a scoped copy, registers FeedOpenedFinish on it and stores its
 * scopes on the builder.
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

public final class FeedOpenedEvent extends Lambda implements Function1 {
    public final int countAllPosts;
    public final String feedLocale;

    public FeedOpenedEvent(int i, String str) {
        super(1);
        this.countAllPosts = i;
        this.feedLocale = str;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "feed_opened";
        builder.putPairs(new Pair[]{
                new Pair<>("count_all_posts", Integer.valueOf(this.countAllPosts)),
                new Pair<>("feed_locale", this.feedLocale)
        });
        // Built after the pairs are added, so the tracked Event carries count_all_posts and
        // feed_locale.
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scoped);
        Analytics.addScope(scoped, FeedOpenedFinish.instance);
        builder.scopes = scoped.scopes;
        return Unit.INSTANCE;
    }
}
