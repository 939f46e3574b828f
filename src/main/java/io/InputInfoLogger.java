/*
 * Builds a lazily evaluated debug message giving the limit and capacity of the input buffer held
 * by the given processor's frame processor, read when the message is invoked.
 */
package io;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class InputInfoLogger extends Lambda implements Function0 {
   public final TensorEffectProcessor processor;

   @Override
   public Object invoke() {
      return "Input info: limit = " + processor.processor.getInputBuffer().limit() + "   capacity = " + processor.processor.getInputBuffer().capacity();
   }

   public InputInfoLogger(TensorEffectProcessor outer) {
      super(0);
      this.processor = outer;
   }
}
