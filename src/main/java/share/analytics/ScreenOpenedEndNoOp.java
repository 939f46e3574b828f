package share.analytics;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * End handler for screen_opened; invoke keeps every property of its FieldScope argument.
 */
public final class ScreenOpenedEndNoOp extends Lambda implements Function1 {
  public static final ScreenOpenedEndNoOp INSTANCE = new ScreenOpenedEndNoOp();

  public ScreenOpenedEndNoOp() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    ((FieldScope) o).enable();
    return Unit.INSTANCE;
  }
}
