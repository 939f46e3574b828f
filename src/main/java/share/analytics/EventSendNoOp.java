package share.analytics;

import events.Analytics;
import config2.ScopedBuilder;
import lang.Unit;
import lambda.Lambda;
import functions.Function1;

/**
 * Shared singleton that adds the defaults to a ScopedBuilder; any other argument throws
 * ClassCastException.
 */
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
