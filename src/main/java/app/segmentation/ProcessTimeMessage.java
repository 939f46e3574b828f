package app.segmentation;

import android.support.v4.media.b_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the process time text only when invoked, so a log line that is not emitted costs no
 * string building.
 */
public final class ProcessTimeMessage extends Lambda implements Function0 {
   public final long elapsedNanos;

   @Override
   public Object invoke() {
      StringBuilder sb = b_2.a("NN process time: ");
      return gq.i_2.a(this.elapsedNanos, sb);
   }

   public ProcessTimeMessage(long elapsedNanos) {
      super(0);
      this.elapsedNanos = elapsedNanos;
   }
}
