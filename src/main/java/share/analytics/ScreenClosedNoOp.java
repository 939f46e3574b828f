package share.analytics;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Start handler for screen_closed; invoke keeps every property of the FieldScope it receives.
 */
public final class ScreenClosedNoOp extends Lambda implements Function1 {
  public static final ScreenClosedNoOp INSTANCE = new ScreenClosedNoOp();

  public ScreenClosedNoOp() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    ((FieldScope) o).enable();
    return Unit.INSTANCE;
  }
}
