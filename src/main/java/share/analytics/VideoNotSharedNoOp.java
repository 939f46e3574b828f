/*
 * Stateless Function1 whose invoke casts its argument to FieldScope and calls enable;
 * ProjectSharedEvent registers the shared INSTANCE as its callback.
 */
package share.analytics;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class VideoNotSharedNoOp extends Lambda implements Function1 {
  public static final VideoNotSharedNoOp INSTANCE = new VideoNotSharedNoOp();

  public VideoNotSharedNoOp() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    ((FieldScope) o).enable();
    return Unit.INSTANCE;
  }
}
