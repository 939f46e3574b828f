/*
 * Fills a ConfigBuilder with a "click_post_sound" event describing one feed post, its position,
 * the locale, the sound state and what triggered the capture. Analytics then tracks a scoped copy,
 * and the resulting scopes are passed back to the builder. All values are captured at
 * construction, and the single argument to invoke must be a ConfigBuilder or the cast fails.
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
import share.flow.SocialShareTypes.CaptureTrigger;
import share.flow.SocialShareTypes.PostInfo;

public final class ClickPostSoundEvent extends Lambda implements Function1 {
    public final PostInfo post;
    public final int order;
    public final int countPosts;
    public final String locale;
    public final boolean soundOn;
    public final CaptureTrigger byAction;

    public ClickPostSoundEvent(PostInfo postInfo, int i, int i2, String str, boolean z, CaptureTrigger captureTrigger) {
        super(1);
        this.post = postInfo;
        this.order = i;
        this.countPosts = i2;
        this.locale = str;
        this.soundOn = z;
        this.byAction = captureTrigger;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "click_post_sound";
        builder.putPairs(new Pair[]{
                new Pair<>("post_id", this.post.postId),
                new Pair<>("slug", this.post.slug),
                new Pair<>("feed_locale", this.post.feedLocale),
                new Pair<>("hashtag", this.post.hashtag)
        });
        // sound_state is Integer 1 when soundOn is true and 0 otherwise; action_screen is always
        // the literal FeedPostScreen.
        builder.putPairs(new Pair[]{
                new Pair<>("order", Integer.valueOf(this.order)),
                new Pair<>("count_posts", Integer.valueOf(this.countPosts)),
                new Pair<>("locale", this.locale),
                new Pair<>("sound_state", Integer.valueOf(this.soundOn ? 1 : 0)),
                new Pair<>("by_action", this.byAction),
                new Pair<>("action_screen", "FeedPostScreen")
        });
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scoped);
        // Copying scopes back is how the caller's builder receives what tracking attached; the
        // return value is only Unit.
        builder.scopes = scoped.scopes;
        return Unit.INSTANCE;
    }
}
