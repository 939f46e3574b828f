/*
 * Singleton lambda that FilterEventTracker's preview callback uses through configure: it casts the
 * argument to ScopedBuilder and passes it to Analytics.track.
 */
package analytics3;

import tracking.Analytics;
import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendPreviewAction extends Lambda implements Function1 {
    public static final SendPreviewAction INSTANCE = new SendPreviewAction();

    public SendPreviewAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Analytics.track((ScopedBuilder) obj);
        return Unit.INSTANCE;
    }
}
