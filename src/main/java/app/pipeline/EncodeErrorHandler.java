/*
 * Shared single-argument handler that takes a Throwable, requires VideoPipeline.logger to be
 * non-null and returns u_2.a, so the error is not rethrown.
 */
package app.pipeline;

import java.util.Objects;

import logging.Logger;

import lp.u_2;

import vp.l_2;

import wp.j_2;

public final class EncodeErrorHandler extends j_2 implements l_2 {

  public static final EncodeErrorHandler INSTANCE = new EncodeErrorHandler();

  public EncodeErrorHandler() {
    super(1);
  }

  @Override
  public Object c(Object p1) {
    Throwable error = (Throwable) p1;
    Objects.requireNonNull(VideoPipeline.logger);
    Logger.Companion companion = Logger.COMPANION;
    int level = Logger.logLevel;
    return u_2.a;
  }
}
