package io;

import wp.j_2;

import vp.a_2;

/**
 * Log message giving the limit and capacity of the inner processor's input buffer.
 */
public final class InputInfoLogger extends j_2 implements a_2 {
   public final TensorEffectProcessor processor;

   @Override
   public Object e() {
      return "Input info: limit = " + processor.processor.getInputBuffer().limit() + "   capacity = " + processor.processor.getInputBuffer().capacity();
   }

   public InputInfoLogger(TensorEffectProcessor outer) {
      super(0);
      this.processor = outer;
   }
}
