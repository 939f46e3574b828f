package share.analytics;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * End handler for screen_closed; it keeps every property of the FieldScope passed in.
 */
public final class ScreenClosedEndNoOp extends Lambda implements Function1 {
  public static final ScreenClosedEndNoOp INSTANCE = new ScreenClosedEndNoOp();

  public ScreenClosedEndNoOp() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    ((FieldScope) o).enable();
    return Unit.INSTANCE;
  }
}
