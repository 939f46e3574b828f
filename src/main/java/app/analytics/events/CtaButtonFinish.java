/*
 * Singleton one-argument callback that asks the FieldScope it receives to fill its field names;
 * FeedCtaButtonEvent registers it through Analytics.addScope.
 */
package app.analytics.events;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Scope callback applied to "feed_CTA_button" events.
 */
public final class CtaButtonFinish extends Lambda implements Function1 {
    /**
     * Stateless, so a single shared instance serves every registration.
     */
    public static final CtaButtonFinish instance = new CtaButtonFinish();

    public CtaButtonFinish() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((FieldScope) obj).fillFieldNames();
        return Unit.INSTANCE;
    }
}
