package share.analytics;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Start handler for screen_opened; it keeps every property of the FieldScope passed in.
 */
public final class ScreenOpenedNoOp extends Lambda implements Function1 {
  public static final ScreenOpenedNoOp INSTANCE = new ScreenOpenedNoOp();

  public ScreenOpenedNoOp() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    ((FieldScope) o).enable();
    return Unit.INSTANCE;
  }
}
