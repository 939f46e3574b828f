/*
 * One-argument function that takes a Throwable and returns Unit, so an error passed to it is
 * dropped instead of rethrown.
 */
package app.welsatix.transcoder;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.logger.Logger2;

public final class IgnoreErrorFunction extends Lambda implements Function1 {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final IgnoreErrorFunction INSTANCE = new IgnoreErrorFunction();

  @Override
  public Object invoke(Object o) {
    // A non-Throwable argument fails here with ClassCastException.
    Throwable e = (Throwable) o;
    Objects.requireNonNull(Transcoder.logger);
    Logger2.Companion companion = Logger2.Companion;
    int logLevel = Logger2.logLevel;
    return Unit.INSTANCE;
  }

  public IgnoreErrorFunction() {
    super(1);
  }
}
