/*
 * Lazily builds the log text for one timing, in milliseconds; for example, 2,500,000 ns gives "NN
 * process time: 2.5ms".
 */
package app.segmentation;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessTimeMessage extends Lambda implements Function0 {
   public final long elapsedNanos;

   @Override
   public Object invoke() {
      StringBuilder sb = new StringBuilder("NN process time: ");
      return sb.append(this.elapsedNanos / 1_000_000.0).append("ms").toString();
   }

   public ProcessTimeMessage(long elapsedNanos) {
      super(0);
      this.elapsedNanos = elapsedNanos;
   }
}
