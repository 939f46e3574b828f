package io;

import wp.j_2;

import vp.a_2;

/**
 * Log message for the time spent filling the input buffer, in ms.
 */
public final class FillTimeMessage extends j_2 implements a_2 {
   public final long FillTime;

   @Override
   public Object e() {
      return "Fill input buffer time: " + fq.a_2.e(this.FillTime) + " ms";
   }

   public FillTimeMessage(long fillTime) {
      super(0);
      this.FillTime = fillTime;
   }
}
