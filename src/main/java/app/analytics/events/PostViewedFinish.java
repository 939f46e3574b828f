/*
 * Singleton one-argument callback that tells the FieldScope it receives to fill its field names;
 * FeedPostViewedEvent registers it via Analytics.addScope.
 */
package app.analytics.events;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Scope callback applied to "feed_post_viewed" events.
 */
public final class PostViewedFinish extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves every registration.
     */
    public static final PostViewedFinish instance = new PostViewedFinish();

    public PostViewedFinish() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((FieldScope) obj).fillFieldNames();
        return Unit.INSTANCE;
    }
}
