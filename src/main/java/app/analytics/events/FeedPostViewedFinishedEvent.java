/*
 * Fills a ConfigBuilder with a "feed_post_viewed_finished" event for one feed post, its position,
 * the post count, the locale and the sound state, then has Analytics track a scoped copy and
 * stores its scopes on the builder. No finishing callback is registered for this event.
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
import share.flow.SocialShareTypes.PostInfo;

public final class FeedPostViewedFinishedEvent extends Lambda implements Function1 {
    public final PostInfo post;
    public final int order;
    public final int countPosts;
    public final String locale;
    public final boolean soundOn;

    /**
     * Captures the post and its context once; each invoke of this instance records these same
     * values.
     */
    public FeedPostViewedFinishedEvent(PostInfo postInfo, int i, int i2, String str, boolean z) {
        super(1);
        this.post = postInfo;
        this.order = i;
        this.countPosts = i2;
        this.locale = str;
        this.soundOn = z;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "feed_post_viewed_finished";
        builder.putPairs(new Pair[]{
                new Pair<>("post_id", this.post.postId),
                new Pair<>("slug", this.post.slug),
                new Pair<>("feed_locale", this.post.feedLocale),
                new Pair<>("hashtag", this.post.hashtag)
        });
        // Example: order 4, countPosts 4 and soundOn false give order 4, count_posts 4 and
        // sound_state 0.
        builder.putPairs(new Pair[]{
                new Pair<>("order", Integer.valueOf(this.order)),
                new Pair<>("count_posts", Integer.valueOf(this.countPosts)),
                new Pair<>("locale", this.locale),
                new Pair<>("sound_state", Integer.valueOf(this.soundOn ? 1 : 0))
        });
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scoped);
        builder.scopes = scoped.scopes;
        return Unit.INSTANCE;
    }
}
