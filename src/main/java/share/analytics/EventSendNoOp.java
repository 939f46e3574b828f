/*
 * Stateless Function1 whose invoke only applies Analytics.addDefaults to the ScopedBuilder it is
 * given; onClose passes the shared INSTANCE to ConfigBuilder.configure.
 */
package share.analytics;

import tracking.Analytics;
import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class EventSendNoOp extends Lambda implements Function1 {
  public static final EventSendNoOp INSTANCE = new EventSendNoOp();

  public EventSendNoOp() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    Analytics.addDefaults((ScopedBuilder) o);
    return Unit.INSTANCE;
  }
}
