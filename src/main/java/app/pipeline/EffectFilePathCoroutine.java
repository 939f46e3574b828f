/*
 * A step bound to one VideoPipeline that looks up the effect file path from the pipeline's
 * directories, deletes the pipeline's temporary file and returns the path it read. r builds a
 * fresh instance for the same pipeline with the given continuation argument. q builds one from its
 * second argument and runs v on it right away.
 */
package app.pipeline;

import java.util.Objects;

import logging.Logger;

import lp.u_2;

import op.d_2;

import pp.a_2;

import qp.e_2;
import qp.i_2;

import vp.p_2;

@e_2(c = "com.velbero.app.pipeline.video.VideoPipeline$onVideoMuxingCompleted$effectFilePath$1", f = "VideoPipeline.kt", l = {}, m = "invokeSuspend")
public final class EffectFilePathCoroutine extends i_2 implements p_2 {

  public final VideoPipeline pipeline;

  public EffectFilePathCoroutine(VideoPipeline pipeline, d_2<? super EffectFilePathCoroutine> continuation) {
    super(2, (d_2) continuation);
    this.pipeline = pipeline;
  }

  @Override
  public final d_2<u_2> r(Object value, d_2<?> continuation) {
    return (d_2<u_2>) (d_2) new EffectFilePathCoroutine(pipeline, (d_2) continuation);
  }

  @Override
  public Object q(Object arg0, Object arg1) {
    return new EffectFilePathCoroutine(pipeline, (d_2) arg1).v(
        u_2.a);
  }

  @Override
  public final Object v(Object result) {
    a_2 suspended = a_2.COROUTINE_SUSPENDED;
    dc.e_2.x(result);
    String effectFilePath = pipeline.directories.getEffectFilePath();
    // Throws NullPointerException if VideoPipeline.logger is unset, before the temporary file is
    // deleted.
    Objects.requireNonNull(VideoPipeline.logger);
    Logger.Companion companion = Logger.COMPANION;
    int level = Logger.logLevel;
    pipeline.directories.getTempFile().delete();
    return effectFilePath;
  }
}
