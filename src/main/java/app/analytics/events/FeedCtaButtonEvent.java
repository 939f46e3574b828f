/*
 * Fills a ConfigBuilder with a "feed_CTA_button" event for one feed post and the button pressed on
 * it. Analytics tracks a scoped copy, CtaButtonFinish is registered on that copy, and the scopes
 * are returned through the builder. The post fields come from PostInfo; the rest are captured by
 * the constructor.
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

public final class FeedCtaButtonEvent extends Lambda implements Function1 {
    public final PostInfo post;
    public final String locale;
    public final String buttonAction;
    public final String buttonLink;
    public final boolean soundOn;

    public FeedCtaButtonEvent(PostInfo postInfo, String str, String str2, String str3, boolean z) {
        super(1);
        this.post = postInfo;
        this.locale = str;
        this.buttonAction = str2;
        this.buttonLink = str3;
        this.soundOn = z;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "feed_CTA_button";
        builder.putPairs(new Pair[]{
                new Pair<>("post_id", this.post.postId),
                new Pair<>("slug", this.post.slug),
                new Pair<>("feed_locale", this.post.feedLocale),
                new Pair<>("hashtag", this.post.hashtag)
        });
        // post_status is the fixed string free for every event from this class, and sound_state
        // maps soundOn to 1 or 0.
        builder.putPairs(new Pair[]{
                new Pair<>("post_status", "free"),
                new Pair<>("locale", this.locale),
                new Pair<>("button_action", this.buttonAction),
                new Pair<>("button_link", this.buttonLink),
                new Pair<>("sound_state", Integer.valueOf(this.soundOn ? 1 : 0))
        });
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scoped);
        // CtaButtonFinish, which fills field names on the FieldScope it receives, is registered
        // after track is called and before the scopes are copied.
        Analytics.addScope(scoped, CtaButtonFinish.instance);
        builder.scopes = scoped.scopes;
        return Unit.INSTANCE;
    }
}
