package share.analytics;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Shared singleton; invoke keeps every property of the FieldScope it is given.
 */
public final class ClosePayloadNoOp extends Lambda implements Function1 {
  public static final ClosePayloadNoOp INSTANCE = new ClosePayloadNoOp();

  public ClosePayloadNoOp() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    ((FieldScope) o).enable();
    return Unit.INSTANCE;
  }
}
