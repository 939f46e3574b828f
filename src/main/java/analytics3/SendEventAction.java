/*
 * Shared one-argument lambda that casts its argument to ScopedBuilder and hands it to
 * Analytics.track; a non-ScopedBuilder argument throws ClassCastException.
 */
package analytics3;

import tracking.Analytics;
import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendEventAction extends Lambda implements Function1 {
    public static final SendEventAction INSTANCE = new SendEventAction();

    public SendEventAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Analytics.track((ScopedBuilder) obj);
        return Unit.INSTANCE;
    }
}
