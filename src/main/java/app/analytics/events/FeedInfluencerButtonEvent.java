/*
 * Fills a ConfigBuilder with a "feed_influencer_button" event describing one feed post and the
 * influencer profile button pressed on it. Analytics tracks a scoped copy, InfluencerButtonFinish
 * is registered on that copy, and the scopes are stored on the builder. All values are captured by
 * the constructor, so one instance always records the same event; the argument to invoke must be a
 * ConfigBuilder or the cast fails.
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
import share.flow.SocialShareTypes.ProfileField;
import share.flow.SocialShareTypes.SocialPlatform;

public final class FeedInfluencerButtonEvent extends Lambda implements Function1 {
    public final PostInfo post;
    public final String locale;
    public final String influencerName;
    public final SocialPlatform channel;
    public final ProfileField buttonType;
    public final String buttonLink;
    public final boolean soundOn;

    /**
     * The platform and profile field objects are stored as given and later put unchanged into the
     * channel and button_type pairs.
     */
    public FeedInfluencerButtonEvent(PostInfo postInfo, String str, String str2, SocialPlatform socialPlatform, ProfileField socialProfileField, String str3, boolean z) {
        super(1);
        this.post = postInfo;
        this.locale = str;
        this.influencerName = str2;
        this.channel = socialPlatform;
        this.buttonType = socialProfileField;
        this.buttonLink = str3;
        this.soundOn = z;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "feed_influencer_button";
        builder.putPairs(new Pair[]{
                new Pair<>("post_id", this.post.postId),
                new Pair<>("slug", this.post.slug),
                new Pair<>("feed_locale", this.post.feedLocale),
                new Pair<>("hashtag", this.post.hashtag)
        });
        // post_status is always the literal free, and sound_state is 1 when soundOn is true, else
        // 0.
        builder.putPairs(new Pair[]{
                new Pair<>("post_status", "free"),
                new Pair<>("locale", this.locale),
                new Pair<>("influencer_name", this.influencerName),
                new Pair<>("channel", this.channel),
                new Pair<>("button_type", this.buttonType),
                new Pair<>("button_link", this.buttonLink),
                new Pair<>("sound_state", Integer.valueOf(this.soundOn ? 1 : 0))
        });
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scoped);
        Analytics.addScope(scoped, InfluencerButtonFinish.instance);
        builder.scopes = scoped.scopes;
        return Unit.INSTANCE;
    }
}
