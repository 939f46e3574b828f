package share.analytics;

import config2.FieldScope;
import lang.Unit;
import lambda.Lambda;
import functions.Function1;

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
