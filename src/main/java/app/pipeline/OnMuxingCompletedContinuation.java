/*
 * Holds a result, a step label, four intermediate results and two timestamps for
 * VideoPipeline.Companion.applyEffect, and v stores the value it receives and calls applyEffect
 * again, passing nulls and zeros for the other arguments and this object last.
 */
package app.pipeline;

import op.d_2;

import qp.c_2;
import qp.e_2;

@e_2(c = "com.velbero.app.pipeline.video.VideoPipeline", f = "VideoPipeline.kt", l = {253, 264, 279}, m = "onVideoMuxingCompleted")
public final class OnMuxingCompletedContinuation extends c_2 {

  public final VideoPipeline pipeline;

  public Object result;
  public int label;
  public Object firstResult;
  public Object secondResult;
  public Object thirdResult;
  public Object fourthResult;
  public long startTime;
  public long endTime;

  public OnMuxingCompletedContinuation(
      VideoPipeline pipeline,
      d_2<? super OnMuxingCompletedContinuation> continuation
  ) {
    super((d_2) continuation);
    this.pipeline = pipeline;
  }

  @Override
  public final Object v(Object result) {
    this.result = result;
    // Sets only the sign bit and keeps the low bits, so a label of 2 becomes -2147483646.
    label |= Integer.MIN_VALUE;
    return VideoPipeline.Companion.applyEffect(this.pipeline, null, 0L, 0L, null, null, null, this);
  }
}
