/*
 * A step bound to a VideoPipeline that writes a set of mask tracks under an output name through
 * the pipeline's directories and then returns; q goes through r to get a fresh instance and runs
 * its v, which performs the single write.
 */
package app.pipeline;

import android.util.SparseArray;

import lp.u_2;

import app.mask2.MaskData;

import op.d_2;

import pp.a_2;

import qp.e_2;
import qp.i_2;

import vp.p_2;

@e_2(c = "com.velbero.app.pipeline.video.VideoPipeline$launchEncodeAndMuxWorker$1$2$1", f = "VideoPipeline.kt", l = {}, m = "invokeSuspend")
public final class MuxWorkerCoroutine extends i_2 implements p_2 {

  public final VideoPipeline pipeline;
  public final String outputName;
  public final SparseArray<MaskData> tracks;

  public MuxWorkerCoroutine(
      VideoPipeline pipeline,
      String outputName,
      SparseArray<MaskData> tracks,
      d_2<? super MuxWorkerCoroutine> continuation
  ) {
    super(2, (d_2) continuation);
    this.pipeline = pipeline;
    this.outputName = outputName;
    this.tracks = tracks;
  }

  @Override
  public final d_2<u_2> r(Object value, d_2<?> continuation) {
    // The copy shares the same SparseArray reference, so changes made to it before v runs are what
    // gets written.
    return (d_2<u_2>) (d_2) new MuxWorkerCoroutine(pipeline, outputName, tracks, (d_2) continuation);
  }

  @Override
  public Object q(Object arg0, Object arg1) {
    return ((MuxWorkerCoroutine) r(arg0, (d_2<?>) arg1)).v(
        u_2.a);
  }

  @Override
  public final Object v(Object value) {
    a_2 suspended = a_2.COROUTINE_SUSPENDED;
    dc.e_2.x(value);
    this.pipeline.directories.writeTracks(this.outputName, this.tracks);
    return u_2.a;
  }
}
