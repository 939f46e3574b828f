/*
 * Builds a lazily evaluated debug message with the input-fill time, converting nanoseconds to
 * whole milliseconds by truncation; for example, 2,900,000 ns reads as 2 ms.
 */
package io;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FillTimeMessage extends Lambda implements Function0 {
   public final long FillTime;

   @Override
   public Object invoke() {
      return "Fill input buffer time: " + java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(this.FillTime) + " ms";
   }

   public FillTimeMessage(long fillTime) {
      super(0);
      this.FillTime = fillTime;
   }
}
